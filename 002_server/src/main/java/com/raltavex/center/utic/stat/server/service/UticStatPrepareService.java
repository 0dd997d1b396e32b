/*
 * Loads the statistics parameters by delegating to the parameter service's processing step.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.utic.stat.server.config.ApplicationConfig;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
@Data
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal=true)
public class UticStatPrepareService implements AbstractProcessService {

	private final ApplicationConfig config;
	private final UticStatParamService paramService;

	/**
	 * Always returns true; a failure inside the parameter load reaches the caller only as an
	 * exception.
	 */
	@ProcessingElapsed(type="PARAMETER", name="통계정보 파라미터 로딩", starting = false)
	public boolean processing() {
		this.paramService.processing();
		return true;
	}
}

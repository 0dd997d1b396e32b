/*
 * Holds statistics parameters as code-value records in a concurrent map keyed by main code plus
 * sub code. The map is seeded with fixed defaults after construction, and loadCodeValue (run
 * through processing) overlays rows read from the repository. Callers read single entries through
 * getCodeValue with an enum key, so they see either a loaded row or the seeded default.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.service.AbstractProcessService;
import com.raltavex.center.utic.stat.server.dao.repository.UticStatParamRepository;
import com.raltavex.center.utic.stat.server.dto.CodeValueDto;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 통계정보 파라미터 서비스
 */
@Slf4j
@Service
@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal=true)
public class UticStatParamService implements AbstractProcessService {

	/**
	 * Each constant's key has the same form loadCodeValue builds from main code plus sub code, so
	 * loaded rows and defaults land on the same map entry.
	 */
	@RequiredArgsConstructor
	public enum CodeValueKey {
		CODE_00("C01T01"),
		CODE_01("C01T02"),
		CODE_02("C01T03"),
		CODE_03("C01T04"),
		CODE_04("C01T05"),
		CODE_05("C01T06"),
		CODE_06("C02T01"),
		CODE_07("C02T02"),
		CODE_08("C02T03"),
		CODE_09("C02T04"),
		CODE_10("C02T05"),
		CODE_11("C02T06"),
		CODE_12("C02T07"),
		CODE_13("C02T08"),
		CODE_14("C02T09"),
		CODE_15("C02T10"),
		CODE_16("C02T11"),
		CODE_17("C02T12");

		@Getter
		private final String key;
	}

	@Getter
	private final UticStatParamRepository paramRepo;
	@Getter
	private final ConcurrentHashMap<String, CodeValueDto> mapData = new ConcurrentHashMap<>();

	/**
	 * Runs once after injection and seeds every enum key, so getCodeValue finds an entry even if
	 * loading never runs or returns no rows.
	 */
	@PostConstruct
	void init() {
		this.mapData.put(CodeValueKey.CODE_00.getKey(), new CodeValueDto("C01","T01","Y",999,999));
		this.mapData.put(CodeValueKey.CODE_01.getKey(), new CodeValueDto("C01","T02","Y",0,0));
		this.mapData.put(CodeValueKey.CODE_02.getKey(), new CodeValueDto("C01","T03","Y",30,30));
		this.mapData.put(CodeValueKey.CODE_03.getKey(), new CodeValueDto("C01","T04","Y",999,999));
		this.mapData.put(CodeValueKey.CODE_04.getKey(), new CodeValueDto("C01","T05","10",999,999));
		this.mapData.put(CodeValueKey.CODE_05.getKey(), new CodeValueDto("C01","T06","2",999,999));

		this.mapData.put(CodeValueKey.CODE_06.getKey(), new CodeValueDto("C02","T01","999",5,150));
		this.mapData.put(CodeValueKey.CODE_07.getKey(), new CodeValueDto("C02","T02","999",5,130));
		this.mapData.put(CodeValueKey.CODE_08.getKey(), new CodeValueDto("C02","T03","999",5,120));
		this.mapData.put(CodeValueKey.CODE_09.getKey(), new CodeValueDto("C02","T04","999",5,90));
		this.mapData.put(CodeValueKey.CODE_10.getKey(), new CodeValueDto("C02","T05","180",999,999));
		this.mapData.put(CodeValueKey.CODE_11.getKey(), new CodeValueDto("C02","T06","999",80,20));
		this.mapData.put(CodeValueKey.CODE_12.getKey(), new CodeValueDto("C02","T07","999",80,20));
		this.mapData.put(CodeValueKey.CODE_13.getKey(), new CodeValueDto("C02","T08","999",80,20));
		this.mapData.put(CodeValueKey.CODE_14.getKey(), new CodeValueDto("C02","T09","999",80,20));
		this.mapData.put(CodeValueKey.CODE_15.getKey(), new CodeValueDto("C02","T10","999",80,20));
		this.mapData.put(CodeValueKey.CODE_16.getKey(), new CodeValueDto("C02","T11","999",80,20));
		this.mapData.put(CodeValueKey.CODE_17.getKey(), new CodeValueDto("C02","T12","Y",999,999));
	}

	@Override
	@ProcessingElapsed(type="PARAMETER", name="교통정보 파라미터 로딩", starting = false)
	public boolean processing() {
		this.loadCodeValue();
		return true;
	}

	public void loadCodeValue() {
		final List<CodeValueDto> result = this.paramRepo.findAllCodeValue();

		// A null result leaves the map as it was, keeping the previous values.
		if (result != null) {
			for (CodeValueDto dto : result) {
				// For example, main code "C02" and sub code "T06" give "C02T06", the CODE_11 key,
				// replacing its default; with duplicate codes the later row wins.
				final String key = dto.getMainCode() + dto.getSubCode();

				this.mapData.put(key, dto);
			}
		}
	}

	public CodeValueDto getCodeValue(CodeValueKey codeValueKey) {
		return this.mapData.get(codeValueKey.getKey());
	}
}

/*
 * Serves GET /info as plain text. It prints a header with the process id and boot time from
 * ApplicationConfig and the current time. It then prints one row per batch job record held in
 * ApplicationRepository, showing start and end times, total elapsed time and each step's time as
 * formatted by LogUtils.numberLog.
 */
package com.raltavex.center.utic.stat.server.controller;

import com.raltavex.center.common.utils.LogUtils;
import com.raltavex.center.common.utils.TimeUtils;
import com.raltavex.center.utic.stat.server.config.ApplicationConfig;
import com.raltavex.center.utic.stat.server.dto.BatchJobInfoDto;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import lombok.RequiredArgsConstructor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "")
@RequiredArgsConstructor
public class UticStatServerRestController {
	private final ApplicationConfig config;

	@GetMapping(value = "/info", produces = "text/plain; charset=utf8")
	public String stringInfo() {
		String sep = System.lineSeparator();
		String lengthL = "------------------------------------------------------------------------------------------------------------";
		StringBuilder sb = new StringBuilder();

		sb.append(lengthL).append(sep);
		sb.append("UTIC Center DWDB Statistics Processing Server").append(sep);
		sb.append(lengthL).append(sep);
		sb.append(String.format("Process Id: %s, %s, %s", config.getProcessId(), config.getBootingTime(), TimeUtils.now()))
				.append(sep);
		sb.append(lengthL).append(sep);
		// Column headers line up with the row format below; %-20.20s pads or cuts the start and
		// end times to exactly 20 characters.
		sb.append(String.format("%s %-20.20s %-20.20s    TOTAL  04_ETLP  05_FLTR  05_STAT  15_STAT  01_PTRN",
								" SEQ", "Start", "End")).append(sep);
		sb.append(lengthL).append(sep);
		int total = 0;
		int jobSize = ApplicationRepository.batchJobInfoList.size();
		// Walks from the highest index down to 0, so the most recently added record is printed
		// first.
		for (int ii=jobSize-1; ii>=0; ii--) {
			BatchJobInfoDto infoDto = ApplicationRepository.batchJobInfoList.get(ii);
			// total is a row number, not a sum: the last list entry shows as 1, the next older one
			// as 2, and so on.
			total ++;
			sb.append(String.format("%4d %-20.20s %-20.20s %s %s %s %s %s %s",
									total, infoDto.getStartTime(), infoDto.getEndTime(), LogUtils.numberLog(infoDto.getElapsedTime()),
									LogUtils.numberLog(infoDto.getEtlp04MinTime()), LogUtils.numberLog(infoDto.getFltr05MinTime()),
									LogUtils.numberLog(infoDto.getStat05MinTime()), LogUtils.numberLog(infoDto.getStat15MinTime()),
									LogUtils.numberLog(infoDto.getPtrnInitTime()))).append(sep);
		}
		sb.append(lengthL).append(sep);

		return sb.toString();
	}
}

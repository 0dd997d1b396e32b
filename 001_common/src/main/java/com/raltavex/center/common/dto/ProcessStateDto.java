package com.raltavex.center.common.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;

/**
 * One row of PROCESS_STATE: the run state of a process and its counters.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProcessStateDto {

	@Getter
	@RequiredArgsConstructor
	public enum RUN_STATE {
		NORMAL("NORMAL"),
		STOP("STOP");

		private final String value;
	}

	private String processId;
	private String regDate;
	private String runState;
	private int rcvCnt;
	private int sndCnt;
	private int etcCnt;
	private String errDesc;
	private int errTimeGap;
}

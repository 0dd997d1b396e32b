package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 파일명	: StatTimeDto.java
 * 설명		: 통계시간 정보 Dto
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class StatTimeDto implements Serializable {

	/**
	 * Fixed serialization ID; changing it makes older serialized copies unreadable. Every time
	 * field is a plain String that is never parsed or checked here.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 현재시간 */
	private String currTime;
	
	/** 이전 시간 (5분 전) */
	private String past05Min;
	
	/** 이전 시간 (10분 전) */
	private String past10Min;
	
	/** 이전 시간 (30분 전) */
	private String past30Min;
	
	/** 처리 5분 단위 */
	private String prcs05Min;
	
	/** 처리 15분 단위 */
	private String prcs15Min;
	
	/** 처리 30분 단위 */
	private String prcs30Min;
	
	/** 처리시간 */
	private String prcsHour;
	
	/** 처리 하루 */
	private String prcsDay;
	
}

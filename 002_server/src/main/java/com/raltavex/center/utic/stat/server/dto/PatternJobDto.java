package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 파일명	: PatternJobDto.java
 * 설명		: 패턴 작업 관용차선 카운트 정보 Dto
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PatternJobDto implements Serializable {

	/**
	 * Fixed serialization ID. jobCount is boxed, so an unset builder field stays null.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 패턴 작업 관용차선 카운트 */
	private Integer jobCount;
	
}

/*
 * Holds one pattern group condition, a day string and an Integer weekday, as a serializable Lombok
 * bean with accessors, equality and a builder.
 */
package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 파일명	: PatternDto.java
 * 설명		: 패턴그룹조건 Dto
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PatternDto implements Serializable {

	/**
	 * Fixed version id; previously serialized copies stop deserializing if it changes.
	 */
	private static final long serialVersionUID = 1L;

	/** 실행요일 */
	private String exeDay;

	/** 요일 */
	private Integer weekDay;

}

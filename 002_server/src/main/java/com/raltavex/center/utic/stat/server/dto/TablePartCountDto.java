package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 파일명	: TablePartCountDto.java
 * 설명		: 테이블 파티션 수 정보 Dto
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class TablePartCountDto implements Serializable {

	/**
	 * Fixed serialization ID. partitionCount is boxed and stays null when never set.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 테이블 파티션 수 */
	private Integer partitionCount;
	
}

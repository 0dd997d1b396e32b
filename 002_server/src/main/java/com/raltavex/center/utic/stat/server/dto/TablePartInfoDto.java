package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 파일명	: TablePartInfoDto.java
 * 설명		: 테이블 파티션 정보 Dto
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class TablePartInfoDto implements Serializable {

	/**
	 * Fixed serialization ID. savePeriod and partitionLen are boxed, so a builder that skips them
	 * leaves null; check before unboxing.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 테이블명 */
	private String tableName;
	
	/** 실행여부 */
	private String executeYn;
	
	/** 백업여부 */
	private String backupYn;
	
	/** 저장기간 */
	private Integer savePeriod;
	
	/** 백업위치 */
	private String backupLocation;
	
	/** 분할기준정보 */
	private String partitionType;
	
	/** 분할기간 길이 */
	private Integer partitionLen;
	
}

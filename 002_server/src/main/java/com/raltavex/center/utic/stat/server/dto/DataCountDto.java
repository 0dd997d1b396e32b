/*
 * Wraps one count, an Integer that stays null until set, with a Lombok builder and accessors.
 */
package com.raltavex.center.utic.stat.server.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 총 데이터 수 dto
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DataCountDto{
    private Integer dataCount;
}

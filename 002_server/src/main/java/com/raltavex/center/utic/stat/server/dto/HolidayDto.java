/*
 * Serializable pair of Integer counts, wDay and hCnt, built through the Lombok builder or
 * constructors; Lombok names their getters getWDay and getHCnt.
 */
package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HolidayDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer wDay;
    private Integer hCnt;
}

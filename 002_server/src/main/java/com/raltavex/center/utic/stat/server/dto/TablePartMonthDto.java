/*
 * Serializable value holder pairing a month string with an integer month value, built with the
 * Lombok builder or either constructor.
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
public class TablePartMonthDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String makeMonth;

    private Integer partMonth;
}

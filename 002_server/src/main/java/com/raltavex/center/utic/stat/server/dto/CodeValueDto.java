/*
 * Carries one serializable code entry: a main and sub code, its value, and minimum and maximum
 * bounds held as Integer so either may be null.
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
public class CodeValueDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mainCode;
    private String subCode;
    private String codeValue;
    private Integer minValue;
    private Integer maxValue;
}

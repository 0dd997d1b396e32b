/*
 * Groups three Integer counts named center, exw and loc with a pastDay string; a count that is
 * never set stays null rather than zero.
 */
package com.raltavex.center.utic.stat.server.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DwdStatCountDto {
    private Integer center;
    private Integer exw;
    private Integer loc;
    private String pastDay;
}

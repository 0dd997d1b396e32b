/*
 * Holds a serializable record of one batch run: start and end time as strings, total elapsed time,
 * and one long time value per processing step. Lombok generates the accessors, equals, hashCode
 * and toString.
 */
package com.raltavex.center.utic.stat.server.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BatchJobInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String startTime;
    private String endTime;
    private long elapsedTime;


    private long etlp04MinTime;
    private long fltr05MinTime;
    private long stat05MinTime;

    private long stat15MinTime;
    private long stat30MinTime;
    private long stat01HourTime;
    private long stat01DayTime;
    private long ptrnInitTime;
    private long stat01MonthTime;


    /**
     * Starts a run record whose end equals its start and whose elapsed and step times are all 0,
     * so it reads as a zero-length run until setters update it.
     */
    public BatchJobInfoDto(String startTime) {
        this.startTime = startTime;
        this.endTime = startTime;
        this.elapsedTime = 0;

        this.etlp04MinTime = 0;
        this.fltr05MinTime = 0;
        this.stat05MinTime = 0;

        this.stat15MinTime = 0;
        this.stat30MinTime = 0;
        this.stat01HourTime = 0;
        this.stat01DayTime = 0;
        this.ptrnInitTime = 0;
        this.stat01MonthTime = 0;
    }
}

/*
 * Holds process-wide mutable state as static fields: one shared ProcessStateDto that services
 * change and write to the database, the reference time strings read by the statistics services,
 * and a bounded history of batch job info. The class cannot be instantiated because its private
 * constructor throws.
 */
package com.raltavex.center.utic.stat.server.repository;

import com.raltavex.center.common.dto.ProcessStateDto;
import com.raltavex.center.utic.stat.server.dto.BatchJobInfoDto;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application Repository
 */
public class ApplicationRepository {

    private static final Logger log = LoggerFactory.getLogger(ApplicationRepository.class);

    private ApplicationRepository() {
        throw new IllegalStateException("ApplicationRepository class");
    }
    // Process State
    public static final ProcessStateDto processState = ProcessStateDto.builder()
        .processId("70030")
        .regDate("")
        .runState(ProcessStateDto.RUN_STATE.NORMAL.getValue())
        .rcvCnt(0)
        .sndCnt(0)
        .etcCnt(0)
        .errDesc("")
        .errTimeGap(120)
        .build();

    /**
     * Not assigned in this class; the statistics services read these at the start of each run, so
     * they must be set before those services run.
     */
    public static String regDate;

    public static String past10Min;

    public static String past25Min;

    public static String past30Min;

    public static String past45Min;

    public static String past60Min;

    public static String past90Min;
    
    public static String past120Min;

    public static List<BatchJobInfoDto> batchJobInfoList = new ArrayList<>();

    public static void addJobInfo(BatchJobInfoDto jobInfo) {
        // Caps the history at 73 entries: when the list already holds 73, the oldest entry (index
        // 0) is dropped and the new one is added, leaving 73 again.
        if(batchJobInfoList.size() > 72) {
            batchJobInfoList.remove(0);
        }
        batchJobInfoList.add(jobInfo);
    }
}

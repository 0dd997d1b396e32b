/*
 * Binds the application.* properties onto defaulted fields and, after binding, fixes the boot
 * time, clamps the batch size and copies the process id and error gap into the shared
 * ApplicationRepository.processState. The startup class toggles startSchedule at runtime, turning
 * it off during preparation and shutdown and on once preparation finishes.
 */
package com.raltavex.center.utic.stat.server.config;

import com.raltavex.center.common.utils.TimeUtils;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/*
    getter, setter 명시적으로 선언했습니다.
 */
@Component
@ConfigurationProperties(prefix = "application")
public class ApplicationConfig {
    private static final Logger log = LoggerFactory.getLogger(ApplicationConfig.class);
    private String processName  = "utic-stat-server";
    private String processId    = "70040";
    /**
     * Copied into processState at init; its unit is not set here.
     */
    private int errTimeGap      = 120;
    private int prcsThreadCount = 10;
    private int dbmsBatchSize   = 1000;
    private String bootingTime;
    private boolean startSchedule;

    @PostConstruct
    private void init() {
        this.startSchedule  = false;
        this.bootingTime    = TimeUtils.now();
        // Clamps the batch size to the range 1000 to 2000: a configured 500 becomes 1000, 1500 is
        // kept, and 5000 becomes 2000.
        if ( this.dbmsBatchSize <= 1000 ) this.dbmsBatchSize = 1000;    /* minimum value */
        this.dbmsBatchSize  = Math.min(this.dbmsBatchSize, 2000);       /* maximum value */

        // Copied once here, so a later call to setProcessId or setErrTimeGap does not reach
        // processState.
        ApplicationRepository.processState.setProcessId( this.processId );
        ApplicationRepository.processState.setErrTimeGap( this.getErrTimeGap() );

        log.info("[{}] -------------------------", this.getClass().getSimpleName());
        // Logs Object.toString, the class name and hash, not the field values.
        log.info("{}", super.toString());
    }

    // GETTER AREA
    public String getProcessName() { return this.processName; }
    public String getProcessId() { return this.processId; }
    public int getErrTimeGap() { return this.errTimeGap; }
    public int getPrcsThreadCount() { return this.prcsThreadCount; }
    public int getDbmsBatchSize() { return this.dbmsBatchSize; }
    public String getBootingTime() { return this.bootingTime; }
    public boolean isStartSchedule() { return this.startSchedule; }

    // SETTER AREA
    public void setProcessName(String processName) { this.processName = processName; }
    public void setProcessId(String processId) { this.processId = processId; }
    public void setErrTimeGap(int errTimeGap) { this.errTimeGap = errTimeGap; }
    public void setPrcsThreadCount(int prcsThreadCount) { this.prcsThreadCount = prcsThreadCount; }
    public void setDbmsBatchSize(int dbmsBatchSize) { this.dbmsBatchSize = dbmsBatchSize; }
    public void setBootingTime(String bootingTime) { this.bootingTime = bootingTime; }
    /**
     * Called at runtime by the startup class, not only during property binding.
     */
    public void setStartSchedule(boolean startSchedule) { this.startSchedule = startSchedule; }
}

/*
 * Runs every minute at second zero. When the configuration's start flag is on, it first runs the
 * controller and then writes the process state through ProcessStateService. Each step has its own
 * try/catch, so a failing controller run is logged and the state update still happens, and no
 * exception reaches the scheduler.
 */
package com.raltavex.center.utic.stat.server.scheduler;

import com.raltavex.center.utic.stat.server.config.ApplicationConfig;
import com.raltavex.center.utic.stat.server.controller.UticStatServerController;
import com.raltavex.center.utic.stat.server.service.ProcessStateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Application Scheduler
 */
@EnableScheduling // Spring Scheduling 지원을 활성화하기 위한 annotation. (@Configuration 붙은 클래스에서 사용)
@Component
public class UticStatServerScheduler {

    private static final Logger log = LoggerFactory.getLogger(UticStatServerScheduler.class);

    private final ApplicationConfig config;
    private final ProcessStateService processStateService;
    private final UticStatServerController controller;

    /**
     * 매 분마다 기동시각 체크
     */
    @Scheduled(cron = "0 * * * * *")
    public void scheduleProcess() {

        // When the flag is off, neither step runs, so the stored process state is not refreshed
        // that minute.
        if (config.isStartSchedule()) {

            // [CLIENT 프로세스 처리]
            try {
                controller.run();
            } catch (Exception e) {
                // Only the exception message is logged, not the stack trace.
                log.error("ApplicationScheduler.scheduleProcess: Exception {}", e.getMessage());
            }

            // [프로세스 상태 정보 처리]
            try {
                processStateService.processRunning();
            } catch (Exception e) {
                log.error("ApplicationScheduler.updateProcessState: Exception {}", e.getMessage());
            }
        }
    }

	/**
	 * Constructor injection; Spring supplies all three collaborators because this is the only
	 * constructor.
	 */
	public UticStatServerScheduler(ApplicationConfig config, ProcessStateService processStateService,
			UticStatServerController controller) {
		this.config = config;
		this.processStateService = processStateService;
		this.controller = controller;
	}
        
    
    
}

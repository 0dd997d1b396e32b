/*
 * Keeps the stored process state in step with the application's lifecycle. A start or running call
 * marks ApplicationRepository.processState as NORMAL and writes it through ProcessRepository; a
 * stop call marks it STOP and writes it. Stop also runs on bean shutdown through @PreDestroy.
 * Public methods run in a transaction that rolls back on any exception, including checked ones.
 */
package com.raltavex.center.utic.stat.server.service;

import com.raltavex.center.common.dto.ProcessStateDto;
import com.raltavex.center.utic.stat.server.config.ApplicationConfig;
import com.raltavex.center.utic.stat.server.dao.repository.ProcessRepository;
import com.raltavex.center.utic.stat.server.repository.ApplicationRepository;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Process State Service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessStateService {

    private static final Logger log = LoggerFactory.getLogger(ProcessStateService.class);

    /**
     * Runs once after injection, so config is already set when the process id is logged.
     */
    @PostConstruct
    private void init() {
        log.info("ProcessStateService.init: start.");
        log.info("ProcessStateService.init. processId: {}.", config.getProcessId());
        log.info("ProcessStateService.init: ..end.");
    }

    @PreDestroy
    public void destroyService() {
        log.error("ProcessStateService.destroy. system terminated.......");
        processStop();
    }

    private final ProcessRepository repo;
    private final ApplicationConfig config;

    /**
     * 프로세스 정지
     */
    public void processStop() {
        // Changes the shared static DTO before writing it, so any later reader of
        // ApplicationRepository.processState sees STOP.
        ApplicationRepository.processState.setRunState(ProcessStateDto.RUN_STATE.STOP.getValue());
        updateProcessState(false);
    }

    /**
     * 프로세스 시작
     */
    public void processStart() {
        ApplicationRepository.processState.setRunState(ProcessStateDto.RUN_STATE.NORMAL.getValue());
        updateProcessState(true);
    }

    /**
     * 프로세스 시작
     */
    public void processRunning() {
        // Same effect as processStart; the scheduler calls this every minute, so NORMAL is written
        // again each time.
        processStart();
    }

    /*
     * 프로세스 상태 변경(UPDATE)
     */
    private void updateProcessState(boolean isRun) {
        // Writes the whole shared DTO, so its counters and error fields are stored along with the
        // run state.
        repo.updateProcessState(ApplicationRepository.processState);
    }

	public ProcessRepository getRepo() {
		return repo;
	}

	public ApplicationConfig getConfig() {
		return config;
	}

	public ProcessStateService(ProcessRepository repo, ApplicationConfig config) {
		this.repo = repo;
		this.config = config;
	}
    
    
    
}

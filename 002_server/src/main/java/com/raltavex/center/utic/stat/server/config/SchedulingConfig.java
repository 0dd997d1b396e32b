/*
 * Binds application.scheduler.poolSize and hands Spring's scheduled-task registrar a
 * ThreadPoolTaskScheduler of that size, so scheduled methods share a named pool instead of
 * Spring's single default thread.
 */
package com.raltavex.center.utic.stat.server.config;

import javax.annotation.PostConstruct;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Data
@Configuration
@ConfigurationProperties(prefix = "application.scheduler")
public class SchedulingConfig implements SchedulingConfigurer {
    private static final Logger log = LoggerFactory.getLogger(SchedulingConfig.class);
    /**
     * A value of 0 means not configured, and init replaces it.
     */
    private int poolSize = 0;

    @PostConstruct
    private void init() {

        log.info("[{}] ------------", this.getClass().getSimpleName());

        // Only exactly 0 receives the default of 10; any other configured value is kept as given.
        if( this.poolSize == 0 ){
            this.poolSize = 10;
            log.warn("[WAN] [{}] poolSize size set as default: {} EA.", this.getClass().getSimpleName(), this.poolSize);
        }

        log.info("[{}] poolCore: {} EA.", this.getClass().getSimpleName(), this.poolSize);
    }

    @Override
    public void configureTasks(ScheduledTaskRegistrar scheduledTaskRegistrar) {
        // Runs after init, so poolSize already holds the defaulted value.
        ThreadPoolTaskScheduler threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
        threadPoolTaskScheduler.setPoolSize( this.poolSize );
        threadPoolTaskScheduler.setThreadNamePrefix("scheduler-");
        // The scheduler is initialized before being handed over, so its pool exists when the
        // registrar starts scheduling tasks.
        threadPoolTaskScheduler.initialize();

        scheduledTaskRegistrar.setTaskScheduler(threadPoolTaskScheduler);
    }
}

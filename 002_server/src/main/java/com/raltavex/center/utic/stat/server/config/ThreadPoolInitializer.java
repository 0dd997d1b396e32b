/*
 * Enables @Async and publishes the scheduleExecutor bean, a thread pool sized from
 * application.thread-pool.schedule. When that value is zero or negative, init falls back to the
 * CPU count, with a floor of 8. getDefaultExecutor builds the executor without naming or starting
 * it, and the bean method does both.
 */
package com.raltavex.center.utic.stat.server.config;

import java.util.concurrent.Executor;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/*
    getter, setter 명시적으로 선언했습니다.
 */
@EnableAsync
@Configuration
@ConfigurationProperties(prefix = "application.thread-pool")
public class ThreadPoolInitializer extends AsyncConfigurerSupport {
    private static final Logger log = LoggerFactory.getLogger(ThreadPoolInitializer.class);

    /**
     * Zero or below means not configured, and init replaces it.
     */
    private int schedule      = 0;

    @PostConstruct
    private void init() {
        // Never below 8: a machine with 4 processors gets 8, and one with 16 gets 16.
        int maxCore = Math.max(8, Runtime.getRuntime().availableProcessors());

        if ( schedule <= 0 ) schedule = maxCore;

        log.info("{}", this);
    }

    /**
     * Returns an executor that is not yet initialized; the caller must call initialize before
     * submitting tasks.
     */
    public ThreadPoolTaskExecutor getDefaultExecutor(int poolSize) {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();

        threadPoolTaskExecutor.setCorePoolSize(poolSize);
        // With ThreadPoolTaskExecutor semantics, threads beyond the core size start only once the
        // 2000-slot queue is full. For example, schedule 8 gives 8 core threads, growing to 16
        // under a full queue.
        threadPoolTaskExecutor.setMaxPoolSize(poolSize * 2);
        threadPoolTaskExecutor.setQueueCapacity(2000 );

        return threadPoolTaskExecutor;
    }

    @Bean(name = "scheduleExecutor")
    public Executor getScheduleExecutor() {
        // Reads schedule after init has replaced any non-positive value.
        ThreadPoolTaskExecutor threadPoolTaskExecutor   = getDefaultExecutor(schedule);
        threadPoolTaskExecutor.setThreadNamePrefix("schedule-pool-");
        threadPoolTaskExecutor.initialize();
        return threadPoolTaskExecutor;
    }

    // GETTER AREA
    public int getSchedule() { return schedule; }
    // SETTER AREA
    public void setSchedule(int schedule) { this.schedule = schedule; }
}

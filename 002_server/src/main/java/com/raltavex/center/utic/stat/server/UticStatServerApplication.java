/*
 * Boots the statistics server as a Spring Boot application and refuses to start when
 * ApplicationUtils reports the PID path as already running. After the context starts, run logs a
 * banner and keeps the schedule flag off while the process start is recorded and the prepare
 * service runs. It then turns the flag on and adds a JVM shutdown hook. Shutdown reaches terminate
 * twice, once through that hook and once through the ContextClosedEvent, and the static guard
 * makes only the first call record the stop. The hook also deletes the PID file that the builder's
 * ApplicationPidFileWriter created.
 */
package com.raltavex.center.utic.stat.server;

import com.raltavex.center.common.spring.SpringUtils;
import com.raltavex.center.common.utils.ApplicationUtils;
import com.raltavex.center.utic.stat.server.config.ApplicationConfig;
import com.raltavex.center.utic.stat.server.service.ProcessStateService;
import com.raltavex.center.utic.stat.server.service.UticStatPrepareService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.ApplicationPidFileWriter;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
@EnableTransactionManagement
@ComponentScan(
        basePackages = {
                "com.raltavex.center.common.spring",
                "com.raltavex.center.utic.stat.server.config",
                "com.raltavex.center.utic.stat.server",
                "com.raltavex.center.common.aspect"
        }
)
public class UticStatServerApplication implements CommandLineRunner, ApplicationListener<ContextClosedEvent>, InitializingBean, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(UticStatServerApplication.class);
    // Static and only ever set to true, never reset, so once terminate has run, later calls in the
    // same JVM do nothing.
    private static boolean isTerminal = false;

    // Both main and the shutdown hook derive the PID path from this name, so they resolve to the
    // same file.
    public static final String APPLICATION_NAME = "utic-stat-server";

    public static void main(String[] args) {

        // 이중 구동 방지 Validation 체크
        Path pidPath = ApplicationUtils.getApplicationPidPath(UticStatServerApplication.class, APPLICATION_NAME);
        if ( ApplicationUtils.isRunning(pidPath) ) {
            log.warn("[WAN] UticStatServerApplication is already running. Check the PID file: {}", pidPath);
            // Exits before any Spring context is built, so no PID file is written and no bean runs
            // for the second instance.
            System.exit(1);
        }

        // The PID file is written at the path that the check above reads and the shutdown hook deletes.
        SpringApplication application = new SpringApplicationBuilder()
                .sources(UticStatServerApplication.class)
                .listeners(new ApplicationPidFileWriter(pidPath.toFile()))
                .registerShutdownHook(true)
                .build();
        // The built-in banner is off because run logs its own startup box instead.
        application.setBannerMode(Banner.Mode.OFF);
        application.run(args);
    }

    @Override
    public void run(String... args) throws Exception {
        // A new SimpleDateFormat is created on each call because that class is not thread-safe.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        log.info("");
        log.info("");
        log.info("************************************************************************************");
        log.info("**                                                                                **");
        log.info("**                        UTIC Center DWDB System                                 **");
        log.info("**          UTIC Center DWDB Statistics Processing Server Program.                **");
        log.info("**                                                                                **");
        log.info("**                                                                   [ver.1.0]    **");
        log.info("** startup: {}", sdfDate.format(new Date()));
        log.info("************************************************************************************");

        ApplicationConfig applicationConfig = SpringUtils.getBean(ApplicationConfig.class);
        // The flag is set to true only after both the start record and preparation return; if
        // either throws, run aborts and the flag stays false.
        applicationConfig.setStartSchedule(false);

        // 프로세스 최초 시작 기록
        ProcessStateService processStateService = SpringUtils.getBean(ProcessStateService.class);
        processStateService.processStart();

        // 처리 변수 체크
        UticStatPrepareService prepareService = SpringUtils.getBean(UticStatPrepareService.class);
        // Preparation finishes before the schedule flag is turned on.
        prepareService.processing();

        applicationConfig.setStartSchedule(true);

        // 애플리케이션 종료 시 프로세스 종료 처리
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            log.error("on shutdown hook.");
            this.terminate();

            // JVM 종료 시 pid 파일 삭제
            try {
                Path pidPath = ApplicationUtils.getApplicationPidPath(UticStatServerApplication.class, APPLICATION_NAME);
                // An IOException is swallowed so the hook thread still ends quietly while the JVM
                // shuts down.
                Files.deleteIfExists(pidPath);
            } catch (IOException ignored) {}
        }));
    }

    // Runs its body at most once per JVM; synchronized, as the shutdown hook and the context-closed
    // event call it on two threads at once. Schedules are disabled before the stop is recorded.
    // Lookup or stop failures, such as from a context that is already closing, are only logged, so
    // shutdown continues.
    public synchronized void terminate() {
        if ( !isTerminal ) {
            isTerminal = true;
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            log.error("************************************************************************************");
            log.error("**    Application Terminated: {}", sdfDate.format(new Date()));
            try {
                ApplicationConfig applicationConfig = SpringUtils.getBean(ApplicationConfig.class);
                applicationConfig.setStartSchedule(false);

                ProcessStateService processStateService = SpringUtils.getBean(ProcessStateService.class);
                processStateService.processStop();
            } catch (Exception e) {
                log.error("**    Application Terminated: {}", e.getMessage());
            }
            log.error("************************************************************************************");
        }
    }

    @Override
    public void onApplicationEvent(ContextClosedEvent contextClosedEvent) {
        // Logs the event itself before delegating, so the log shows which of the two paths
        // triggered terminate.
        log.error("{}", contextClosedEvent);
        this.terminate();
    }

    @Override
    public void destroy() throws Exception {
        // Only logs; the stop record happens in terminate, not here.
        log.error("Application destroy");
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        log.info("Application afterPropertiesSet");
    }
}

package com.raltavex.center.common.aspect;

import com.raltavex.center.common.annotation.ProcessingElapsed;
import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.common.utils.Elapsed;
import com.raltavex.center.common.utils.LogUtils;

import java.util.Collection;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Logs each @ProcessingElapsed step with its elapsed time, and each @SqlOperation call with its
 * type, table, labels, rows and elapsed time. A failing call logs nothing and its exception
 * propagates unchanged.
 */
@Aspect
@Component
public class ElapsedLogAspect {
	private static final Logger log = LoggerFactory.getLogger(ElapsedLogAspect.class);

	@Around("@annotation(processing)")
	public Object processingElapsed(ProceedingJoinPoint joinPoint, ProcessingElapsed processing) throws Throwable {
		if (processing.starting()) {
			log.info("[INF] {}: [{}] start.", LogUtils.elapsedLog(processing.name()), processing.type());
		}
		Elapsed elapsed = new Elapsed();
		Object result = joinPoint.proceed();
		log.info("[INF] {}: [{}] end.", LogUtils.elapsedLog(processing.name(), elapsed.milliSeconds()), processing.type());
		return result;
	}

	@Around("@annotation(operation)")
	public Object sqlOperation(ProceedingJoinPoint joinPoint, SqlOperation operation) throws Throwable {
		Elapsed elapsed = new Elapsed();
		Object result = joinPoint.proceed();
		// An int result is the statement's row count; a list counts its rows, any other row is one.
		int rows = (result instanceof Integer) ? (Integer) result
				: (result instanceof Collection) ? ((Collection<?>) result).size() : (result == null ? 0 : 1);
		log.info("[INF] {}: {} {} {}", LogUtils.elapsedLog(operation.table(), rows, elapsed.milliSeconds()),
				operation.type(), operation.param(), operation.param2());
		return result;
	}
}

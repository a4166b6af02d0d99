/*
 * Updates are logged, by their new DTO, only when an old DTO is passed.
 */
package ixrano.platform6.modules.system.syslog.service;

import ixrano.platform6.core.domain.BeanDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the platform's audit log: one line per operation through slf4j. A null DTO logs
 * nothing.
 */
public final class SysLogUtil {
    private static final Logger logger = LoggerFactory.getLogger(SysLogUtil.class);

    private SysLogUtil() {
    }

    public static void log4Query(BeanDTO dto) {
        log("query", dto);
    }

    public static void log4Insert(BeanDTO dto) {
        log("insert", dto);
    }

    public static void log4Update(BeanDTO newDto, BeanDTO oldDto) {
        if (oldDto != null) {
            log("update", newDto);
        }
    }

    public static void log4Delete(BeanDTO dto) {
        log("delete", dto);
    }

    private static void log(String operation, BeanDTO dto) {
        if (dto != null) {
            logger.info("{} {} [{}]", operation, dto.getClass().getSimpleName(), dto.getLogType());
        }
    }
}

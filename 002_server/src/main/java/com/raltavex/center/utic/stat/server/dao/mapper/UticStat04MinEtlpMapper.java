/*
 * MyBatis mapper with one insert for the ETLP step, bound to a single time string named past10Min.
 */
package com.raltavex.center.utic.stat.server.dao.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UticStat04MinEtlpMapper {
    int insertRcvLinkTraffic(@Param("past10Min") String past10Min);
}

/*
 * MyBatis mapper reading parameters with no arguments: one StatTimeDto row and the full
 * CodeValueDto list.
 */
package com.raltavex.center.utic.stat.server.dao.mapper;

import com.raltavex.center.utic.stat.server.dto.CodeValueDto;
import com.raltavex.center.utic.stat.server.dto.StatTimeDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UticStatParamMapper {
    StatTimeDto findStatTime();

    List<CodeValueDto> findAllCodeValue();
}

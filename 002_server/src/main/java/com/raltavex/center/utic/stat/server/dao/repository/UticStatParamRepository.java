/*
 * Reads the run parameters, a single StatTimeDto and the full CodeValueDto list, through
 * UticStatParamMapper with no arguments. Both are returned exactly as the mapper gives them.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStatParamMapper;
import com.raltavex.center.utic.stat.server.dto.CodeValueDto;
import com.raltavex.center.utic.stat.server.dto.StatTimeDto;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStatParamRepository {

    private final UticStatParamMapper mapper;

    @SqlOperation(type = SqlOperation.SqlType.SELECT, table = "DUAL")
    public StatTimeDto findStatTime() {
        return mapper.findStatTime();
    }

    /**
     * No filtering or copying happens here, so callers receive the mapper's list object itself.
     */
    @SqlOperation(type = SqlOperation.SqlType.SELECT, table = "CODEDEFINE")
    public List<CodeValueDto> findAllCodeValue() {
        return mapper.findAllCodeValue();
    }

}

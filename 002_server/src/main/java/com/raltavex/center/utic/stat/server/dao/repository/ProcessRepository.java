/*
 * Spring repository that forwards process-state updates to ProcessMapper and returns the mapper's
 * int result unchanged.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.common.dto.ProcessStateDto;
import com.raltavex.center.utic.stat.server.dao.mapper.ProcessMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class ProcessRepository {

    private final ProcessMapper mapper;

    /**
     * The annotation labels this call as an UPDATE on PROCESS_STATE@UTISDB, and the DTO goes to
     * the mapper as given.
     */
    @SqlOperation(type = SqlOperation.SqlType.UPDATE, table="PROCESS_STATE@UTISDB")
    public int updateProcessState(ProcessStateDto obj) {
        return mapper.updateProcessState(obj);
    }
}

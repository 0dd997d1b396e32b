/*
 * Spring repository with one INSERT call that passes a single time string to
 * UticStat04MinEtlpMapper and returns its int result.
 */
package com.raltavex.center.utic.stat.server.dao.repository;

import com.raltavex.center.common.annotation.SqlOperation;
import com.raltavex.center.utic.stat.server.dao.mapper.UticStat04MinEtlpMapper;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor()
public class UticStat04MinEtlpRepository {

    private final UticStat04MinEtlpMapper mapper;

    /**
     * The annotation names RCV_LINK_TRAFFIC as table and RCV_LINK_TRAFFIC@TPEGDB as param, and
     * only past10Min reaches the mapper.
     */
    @SqlOperation(type = SqlOperation.SqlType.INSERT, table="RCV_LINK_TRAFFIC", param = "RCV_LINK_TRAFFIC@TPEGDB")
    public int insertRcvLinkTraffic(String past10Min) {
        return mapper.insertRcvLinkTraffic(past10Min);
    }
}

package com.raltavex.center.utic.stat.server.dao.mapper;

import com.raltavex.center.common.dto.ProcessStateDto;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Returns the number of rows updated. The DTO is bound under the name "obj".
 */
@Mapper
public interface ProcessMapper {
	/**
	 * \b Description : 프로세스 상태를 갱신.
	 *
	 * @param processState
	 * @return int
	 */
	int updateProcessState(@Param("obj") ProcessStateDto processState);
}

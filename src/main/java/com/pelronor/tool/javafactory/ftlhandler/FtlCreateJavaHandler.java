package com.pelronor.tool.javafactory.ftlhandler;

import com.pelronor.sysframework.dto.ParamDTO;

/**
 * ftl文件操作接口
 * 
 */
public interface FtlCreateJavaHandler {
	/**
	 * 获取批量action的java代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createAction(ParamDTO dto) throws Exception;

	/**
	 * 获取批量service的java代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createService(ParamDTO dto) throws Exception;
	
	/**
	 * 获取批量serviceImpl的java代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createServiceImpl(ParamDTO dto) throws Exception;
	/**
	 * 获取批量domain的java代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createDomain(ParamDTO dto) throws Exception;
	
	/**
	 * 获取创建mybatis的xml文件代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createXml(ParamDTO dto) throws Exception;
	/**
	 * 获取创建jsp的主页面代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createJsp(ParamDTO dto) throws Exception;
	/**
	 * 获取创建jsp的增加/编辑页面代码
	 * @param dto
	 * @return
	 * @throws Exception
	 */
	public String createAddEditJsp(ParamDTO dto) throws Exception;
}

/*
 * Holds strings plus grid, query and key lists, together with a second set of lists named with a
 * From suffix, and publishes them through toMap under "parameters". The page size and the excel
 * flag are kept as strings and passed on without parsing. toMap yields the values only once
 * directory has been set to a non-null value.
 */
package com.pelronor.tool.javafactory.ftldomain;

import com.pelronor.sysframework.app.domain.BaseDomain;

import java.util.HashMap;
import java.util.List;

public class FtlJspDomain extends BaseDomain implements FtlDomainInterface {
	/**
	 * @info 文件存储目录
	 */
	private String directory;
	/**
	 * @info 文件路径
	 */
	private String filePath;
	/**
	 * @info 文件编码
	 */
	private String encoding;
	/**
	 * @info GridList
	 */
	private  List gridList;
	/**
	 * @info QueryList
	 */
	private  List queryList;
	/**
	 * @info Action名称
	 */
	private String actionall;	
	/**
	 * @info Grid子列表
	 */
	private List gridListFrom;
	/**
	 * @info 查询子列表
	 */
	private List queryListFrom;
	/**
	 * @info 列表功能界面名称
	 */
	private String page;
	
	/**
	 * @info keylist
	 */
	private List keylist;
	
	/**
	 * @info fromkeylist
	 */
	private List fromkeylist;
	
	/**
	 * @info 是否excel导出
	 */
	private String excel;
	
	/**
	 * @info pageSize
	 */
	private String pageSize;
	
	/**
	 * @info fromName
	 */
	private String fromName;

	/**
	 * When directory is non-null, copies the fourteen fields into a new map keyed by field name;
	 * otherwise the map is left empty. Either way, the result has the single outer key
	 * "parameters".
	 */
	@Override
	public HashMap<String, HashMap> toMap() {
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		if(this.directory != null){
			parameterMap.put("directory", this.directory);
			parameterMap.put("filePath", this.filePath);
			parameterMap.put("encoding", this.encoding);
			// Lists go in by reference. gridList and gridListFrom are separate entries, so filling
			// one does not fill the other.
			parameterMap.put("gridList", this.gridList);
			parameterMap.put("queryList", this.queryList);
			parameterMap.put("actionall", this.actionall);
			parameterMap.put("gridListFrom", this.gridListFrom);
			parameterMap.put("queryListFrom", this.queryListFrom);
			parameterMap.put("page",this.page);
			parameterMap.put("keylist",this.keylist);
			parameterMap.put("fromkeylist",this.fromkeylist);
			// excel and pageSize stay strings: a page size set as "20" is passed on as the text
			// "20", not a number. Any arithmetic or comparison is left to whoever reads the map.
			parameterMap.put("excel",this.excel);
			parameterMap.put("pageSize",this.pageSize);
			parameterMap.put("fromName",this.fromName);
		}
		HashMap<String, HashMap> map = new HashMap<String, HashMap>();
		map.put("parameters", parameterMap);
		return map;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public List getGridList() {
		return gridList;
	}

	public void setGridList(List gridList) {
		this.gridList = gridList;
	}

	public List getQueryList() {
		return queryList;
	}

	public void setQueryList(List queryList) {
		this.queryList = queryList;
	}

	public String getActionall() {
		return actionall;
	}

	public void setActionall(String actionall) {
		this.actionall = actionall;
	}

	public List getGridListFrom() {
		return gridListFrom;
	}

	public void setGridListFrom(List gridListFrom) {
		this.gridListFrom = gridListFrom;
	}

	public List getQueryListFrom() {
		return queryListFrom;
	}

	public void setQueryListFrom(List queryListFrom) {
		this.queryListFrom = queryListFrom;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public List getKeylist() {
		return keylist;
	}

	public void setKeylist(List keylist) {
		this.keylist = keylist;
	}

	public List getFromkeylist() {
		return fromkeylist;
	}

	public void setFromkeylist(List fromkeylist) {
		this.fromkeylist = fromkeylist;
	}

	public String getExcel() {
		return excel;
	}

	public void setExcel(String excel) {
		this.excel = excel;
	}

	public String getPageSize() {
		return pageSize;
	}

	/**
	 * There is no range check: a null, empty or non-numeric page size is stored and published as
	 * given.
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	
}

/*
 * Reads and rewrites UTF-8 text files line by line so a snippet can be spliced into an existing
 * file just before a marker line. read joins lines with "\n", so line endings become LF and the
 * final terminator is dropped, and write then stores the result, overwriting or appending.
 * writeLastLineBefore and writeLastLineBeforeSpring find, via readLastLine, the last line holding
 * a marker and insert content before it. Only the first skips files that already hold the content,
 * while checkSpring is a separate presence test.
 */
package com.pelronor.tool.javafactory.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileUtil {
	/**
	 * Because the finally block returns, exceptions raised in the catch blocks never reach the
	 * caller; a missing file yields an empty string.
	 */
	public static String read(String path) throws Exception {
		BufferedReader reader = null;
		StringBuffer result = new StringBuffer();
		boolean firstLine = false;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String text = "";
			while ((text = reader.readLine()) != null) {
				if (!firstLine) {
					firstLine = true;
				} else {
					result.append("\n");
				}
				result.append(text);
			}
		} catch (FileNotFoundException e) {
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
			// 返回已读取的内容（读取异常时也返回）
			return result.toString();
		}
	}

	/**
	 * Matching is per line, so a filter containing a newline never matches and the full content is
	 * returned.
	 */
	public static String read(String path, String filter) throws Exception {
		BufferedReader reader = null;
		StringBuffer result = new StringBuffer();
		boolean firstLine = false;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String text = "";
			while ((text = reader.readLine()) != null) {
				if (text.contains(filter)) {
					// 文件中已包含该内容时返回空串
					result.replace(0, result.length(), "");
					break;
				}
				if (!firstLine) {
					firstLine = true;
				} else {
					result.append("\n");
				}
				result.append(text);
			}
		} catch (FileNotFoundException e) {
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
			return result.toString();
		}
	}

	/**
	 * 写文件
	 */
	public static void write(String path, String content, boolean append, boolean autoCreateDir) throws Exception {
		PrintWriter ps = null;
		File file = new File(path);
		try {
			File dir = file.getParentFile();
			// With autoCreateDir false, a missing parent directory raises the Exception below,
			// which passes the IOException catch unchanged.
			if (!dir.exists() && autoCreateDir) {
				dir.mkdirs();
			}
			if (!dir.exists() && !autoCreateDir) {
				throw new Exception("文件目录不存在！");
			}
			ps = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8"));
			ps.write(content);
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	/**
	 * Leaves the file untouched if it is missing, empty, or already has a line containing content.
	 */
	public static void writeLastLineBefore(String path, String content, String filter) throws Exception {
		String fileContent = FileUtil.read(path, content);
		if ("".equals(fileContent.trim())) {
			return;
		}
		// The start of the whole marker line is the splice point: "a\n</beans>" with filter
		// "</beans>" gives 2, and content "<bean/>" yields "a\n<bean/>\n</beans>".
		int endindex = fileContent.lastIndexOf(FileUtil.readLastLine(fileContent, filter));
		String before = fileContent.substring(0, endindex);
		String after = fileContent.substring(endindex);
		fileContent = before + content + "\n" + after;
		write(path, fileContent, false, true);
	}

	/**
	 * Returns the full line around the last occurrence of filter, or null if there is none: for
	 * "x\nab</beans>cd\ny" the match is at 4, the line spans 2 to 14, giving "ab</beans>cd".
	 */
	public static String readLastLine(String source, String filter) {
		int enterIndex = source.lastIndexOf(filter);
		if (enterIndex < 0) {
			return null;
		}
		String before = source.substring(0, enterIndex);
		String after = source.substring(enterIndex + filter.length());
		int startindex = before.lastIndexOf('\n');
		int endindex = after.indexOf('\n');
		startindex = startindex < 0 ? 0 : startindex + 1;
		endindex = endindex < 0 ? after.length() : endindex;
		return source.substring(startindex, before.length() + filter.length() + endindex);
	}

	/**
	 * As with read, the finally return hides I/O errors, so a missing file gives false.
	 */
	public static Boolean checkSpring(String path, String filter) throws Exception {
		BufferedReader reader = null;
		Boolean flag = false;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String text = "";
			while ((text = reader.readLine()) != null) {
				if (text.contains(filter)) {
					flag = true;
					break;
				}
			}
		} catch (FileNotFoundException e) {
			throw new Exception(e.getMessage());
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} finally {
			if (reader != null) {
				reader.close();
			}
			return flag;
		}
	}

	/**
	 * Reads with the unfiltered read, so content is inserted even if it is already present.
	 */
	public static void writeLastLineBeforeSpring(String path, String content, String filter) throws Exception {
		String fileContent = FileUtil.read(path);
		if ("".equals(fileContent.trim())) {
			return;
		}
		int endindex = fileContent.lastIndexOf(FileUtil.readLastLine(fileContent, filter));
		String before = fileContent.substring(0, endindex);
		String after = fileContent.substring(endindex);
		fileContent = before + content + "\n" + after;
		write(path, fileContent, false, true);
	}
}

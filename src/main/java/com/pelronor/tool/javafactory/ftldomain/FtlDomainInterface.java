package com.pelronor.tool.javafactory.ftldomain;

import java.util.HashMap;

/**
 * Each implementation returns one entry, "parameters", holding its fields by name.
 */
public interface FtlDomainInterface {
	public HashMap<String,HashMap> toMap();
}

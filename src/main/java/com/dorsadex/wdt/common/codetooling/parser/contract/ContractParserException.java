/*
 * Unchecked exception for malformed or unsupported contract content, so parser methods need no
 * throws clause for it.
 */
package com.dorsadex.wdt.common.codetooling.parser.contract;

public class ContractParserException extends RuntimeException {
	public ContractParserException(String s) {
		super(s);
	}

	public ContractParserException(Throwable throwable) {
		super(throwable);
	}

	public ContractParserException(String s, Throwable throwable) {
		super(s, throwable);
	}
}

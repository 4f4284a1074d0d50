/*
 * The two directions a contract can have, each with a display name: `IN` is "Input" and `OUT` is
 * "Output".
 */
package com.dorsadex.wdt.common.codetooling.model.contract;

public enum ContractType {
    IN("Input"),
    OUT("Output");

    private final String humanReadableName;

    ContractType(String humanReadableName) {
        this.humanReadableName = humanReadableName;
    }

    public String getHumanReadableName() {
        return humanReadableName;
    }
}

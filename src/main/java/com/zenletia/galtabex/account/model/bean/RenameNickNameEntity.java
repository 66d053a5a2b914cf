/*
 * Holds a response whose results object carries a single message string. toString prints results
 * through RenameNickName's default Object.toString, because the nested class does not override it,
 * so the message itself never appears in the output.
 */
package com.zenletia.galtabex.account.model.bean;

public class RenameNickNameEntity {

    private RenameNickName results;

    public RenameNickName getResults() {
        return results;
    }

    public void setResults(RenameNickName results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "RenameNickNameEntity{" +
                "results=" + results +
                '}';
    }

    public static class RenameNickName {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

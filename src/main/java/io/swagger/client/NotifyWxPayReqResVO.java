/*
 * Mutable holder for a nested resource block of five strings: an algorithm name, ciphertext,
 * associated data, original type and nonce. NotifyWxPayReqVO keeps one as its resource. This class
 * only holds the values and performs no decryption.
 */
package io.swagger.client;

public class NotifyWxPayReqResVO {

    private String algorithm=null;
    private String ciphertext=null;

    /**
     * Snake-case field names are matched by getters such as getAssociated_data, so bean-style
     * property names keep the underscore.
     */
    private String associated_data=null;
    private String original_type=null;

    private String nonce=null;


    public String getAlgorithm() {
        return algorithm;
    }

    public String getAssociated_data() {
        return associated_data;
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOriginal_type() {
        return original_type;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setAssociated_data(String associated_data) {
        this.associated_data = associated_data;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOriginal_type(String original_type) {
        this.original_type = original_type;
    }
}

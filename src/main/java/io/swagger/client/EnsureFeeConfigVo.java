/*
 * Bundles a PartnerVO, an ensureFeeRuleH5Url string and a list of question-and-answer entries of
 * the nested EnsureFeeRuleQABean type, all held by reference.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class EnsureFeeConfigVo implements Serializable {
    private PartnerVO partnerVO;
    private String ensureFeeRuleH5Url;
    private List<EnsureFeeRuleQABean> ensureFeeRuleQA;

    public PartnerVO getPartnerVO() { return partnerVO; }
    public void setPartnerVO(PartnerVO partnerVO) { this.partnerVO = partnerVO; }
    public String getEnsureFeeRuleH5Url() { return ensureFeeRuleH5Url; }
    public void setEnsureFeeRuleH5Url(String ensureFeeRuleH5Url) { this.ensureFeeRuleH5Url = ensureFeeRuleH5Url; }
    public List<EnsureFeeRuleQABean> getEnsureFeeRuleQA() { return ensureFeeRuleQA; }
    public void setEnsureFeeRuleQA(List<EnsureFeeRuleQABean> ensureFeeRuleQA) { this.ensureFeeRuleQA = ensureFeeRuleQA; }

    /**
     * A static nested class, so each entry holds no reference to an enclosing EnsureFeeConfigVo
     * and can be serialized on its own. Each entry is a pair of question and answer strings.
     */
    public static class EnsureFeeRuleQABean implements Serializable {
        private String question;
        private String answer;
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
    }
}

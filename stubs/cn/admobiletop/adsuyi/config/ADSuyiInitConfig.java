// Stand-in for ADSuyi's init settings; with no ad network here they change nothing.
package cn.admobiletop.adsuyi.config;

public class ADSuyiInitConfig {

    public static class Builder {

        /**
         * Each setter here ignores its argument and build() gives an empty config, unlike ADSuyi,
         * whose builder carries these settings into the config.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public Builder isCanUseOaid(boolean canUseOaid) {
            return this;
        }

        public Builder floatingAdBlockList(boolean block, String... activityNames) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig();
        }
    }
}

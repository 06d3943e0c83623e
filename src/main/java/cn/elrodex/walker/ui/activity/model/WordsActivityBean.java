/*
 * Read-only tree describing the user's word-collecting activity: the remaining draw count, the
 * words already collected with their counts and log ids, and the activity info. The info holds the
 * activity's id, status and dates, its prize pool, and two separate rule sets, one for getting
 * words by refuelling and one for getting them by topping up. Each rule set has a money string and
 * a list of min-to-max money bands, each band with a word count. Only getters exist, so every
 * field is 0 or null until it is filled from outside.
 */
package cn.elrodex.walker.ui.activity.model;

import cn.elrodex.walker.model.CollectWordsDetailsBean;
import cn.elrodex.walker.model.PrizeBean;

import java.util.List;

/**
 * 我的集字活动：剩余抽字次数、已集文字和活动信息
 */
public class WordsActivityBean {
    private int lotteryNum;
    /**
     * This is null when not filled, so iterating over it needs a null check.
     */
    private List<TextCollectedVOSBean> textCollectedVOS;
    private WordActivityInfoVOBean wordActivityInfoVO;

    public int getLotteryNum() {
        return lotteryNum;
    }

    public List<TextCollectedVOSBean> getTextCollectedVOS() {
        return textCollectedVOS;
    }

    public WordActivityInfoVOBean getWordActivityInfoVO() {
        return wordActivityInfoVO;
    }

    public static class TextCollectedVOSBean {
        /**
         * Each entry pairs a word string with an int count and a list of integer log ids. Nothing
         * here ties the size of that list to the count.
         */
        private String wordData;
        private int wordNumber;
        private List<Integer> wordActivityLogIds;

        public String getWordData() {
            return wordData;
        }

        public int getWordNumber() {
            return wordNumber;
        }

        public List<Integer> getWordActivityLogIds() {
            return wordActivityLogIds;
        }
    }

    /**
     * Bundles the activity record, its prize pool and the two rule sets. Any of these may be null
     * if the matching data was not filled.
     */
    public static class WordActivityInfoVOBean {
        private WordActivityBean wordActivity;
        /**
         * The prize pool uses the shared PrizeBean type from the model package.
         */
        private List<PrizeBean> activityRelatedPrizePoolVOS;
        private RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVO;
        private TopUpGetWordRuleInfoVOBean topUpGetWordRuleInfoVO;

        public WordActivityBean getWordActivity() {
            return wordActivity;
        }

        public List<PrizeBean> getActivityRelatedPrizePoolVOS() {
            return activityRelatedPrizePoolVOS;
        }

        public RefuelGetWordRuleInfoVOBean getRefuelGetWordRuleInfoVO() {
            return refuelGetWordRuleInfoVO;
        }

        public TopUpGetWordRuleInfoVOBean getTopUpGetWordRuleInfoVO() {
            return topUpGetWordRuleInfoVO;
        }

        public static class WordActivityBean {
            private int id;
            /**
             * The status is a raw int with no named constants defined here.
             */
            private int activityStatus;
            /**
             * The dates are strings kept in whatever format arrives, and nothing here parses them.
             */
            private String startDate;
            private String endDate;

            public int getId() {
                return id;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }

        /**
         * 加油集字规则
         */
        public static class RefuelGetWordRuleInfoVOBean {
            /**
             * The oil types and the pay types are each a single string, not a list.
             */
            private String oilTypes;
            private String payTypes;
            /**
             * ruleSetType, money and the band list are independent fields, and nothing here
             * enforces which of them are filled for a given type.
             */
            private int ruleSetType;
            /**
             * Money values here and in the bands are strings, so comparing them needs parsing
             * first. Compared as text, "10" sorts before "9".
             */
            private String money;
            private List<WordActivityMoneysBean> wordActivityMoneys;

            public String getOilTypes() {
                return oilTypes;
            }

            public String getPayTypes() {
                return payTypes;
            }

            public int getRuleSetType() {
                return ruleSetType;
            }

            public String getMoney() {
                return money;
            }

            public List<WordActivityMoneysBean> getWordActivityMoneys() {
                return wordActivityMoneys;
            }

            /**
             * One band: a min amount and a max amount as strings, plus an int getWordNum. Nothing
             * here says whether the ends of the band are inclusive.
             */
            public static class WordActivityMoneysBean {
                private String minMoney;
                private String maxMoney;
                private int getWordNum;

                public String getMinMoney() {
                    return minMoney;
                }

                public String getMaxMoney() {
                    return maxMoney;
                }

                public int getGetWordNum() {
                    return getWordNum;
                }
            }
        }

        /**
         * 充值集字规则
         */
        public static class TopUpGetWordRuleInfoVOBean {
            /**
             * Same shape as the refuel rule (a type, a money value and a band list), plus a list
             * pairing stations with top-up strategy names.
             */
            private int ruleSetType;
            private String money;
            private List<WordActivityStrategyVosBean> wordActivityStrategyVos;
            private List<StationAndStrategyVOSBean> stationAndStrategyVOS;

            public int getRuleSetType() {
                return ruleSetType;
            }

            public String getMoney() {
                return money;
            }

            public List<WordActivityStrategyVosBean> getWordActivityStrategyVos() {
                return wordActivityStrategyVos;
            }

            public List<StationAndStrategyVOSBean> getStationAndStrategyVOS() {
                return stationAndStrategyVOS;
            }

            /**
             * Field for field this matches the refuel band class, but it is a separate type, so
             * the two band lists cannot be mixed without copying.
             */
            public static class WordActivityStrategyVosBean {
                private String minMoney;
                private String maxMoney;
                private int getWordNum;

                public String getMinMoney() {
                    return minMoney;
                }

                public String getMaxMoney() {
                    return maxMoney;
                }

                public int getGetWordNum() {
                    return getWordNum;
                }
            }

            /**
             * Pairs a nested station holder, which keeps only the station name, with one top-up
             * strategy name string.
             */
            public static class StationAndStrategyVOSBean {
                private WordActivityStationVOBean wordActivityStationVO;
                private String topUpStrategyName;

                public WordActivityStationVOBean getWordActivityStationVO() {
                    return wordActivityStationVO;
                }

                public String getTopUpStrategyName() {
                    return topUpStrategyName;
                }

                public static class WordActivityStationVOBean {
                    private String stationName;

                    public String getStationName() {
                        return stationName;
                    }
                }
            }
        }

        /**
         * 集齐奖品
         */
        public static class WordActivityPrizeInfoVOBean {
            /**
             * Three int has* fields sit beside goodsName, rechargeAmount and the coupon list.
             * Nothing here links a has* value to whether its matching field is filled.
             */
            private int hasGoods;
            private String goodsName;
            private int hasMoney;
            private String rechargeAmount;
            private int hasCoupon;
            /**
             * Reuses CollectWordsDetailsBean's coupon type, the same one the detail screen formats
             * as name×number.
             */
            private List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOS;

            public int getHasGoods() {
                return hasGoods;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getHasMoney() {
                return hasMoney;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public int getHasCoupon() {
                return hasCoupon;
            }

            public List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> getWordActivityCouponVOS() {
                return wordActivityCouponVOS;
            }
        }
    }
}

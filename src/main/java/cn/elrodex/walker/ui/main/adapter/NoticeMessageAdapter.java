/*
 * Shows a list of notice messages in a RecyclerView, giving each message a row layout chosen by
 * its numeric message type. getItemViewType turns the message's type code into a view type.
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder picks a branch by
 * the holder's class and fills its text views from the message and its extend field. The held list
 * is replaced by updateData or appended to by addData, and both refresh every row. Clicks on typed
 * rows go to the listener set through setOnMessageItemClickListener, while default rows show a
 * toast instead.
 */
package cn.elrodex.walker.ui.main.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.main.model.NoticeMessage;
import cn.elrodex.walker.ui.main.model.TransferType;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept only for resource lookups: the birthday and member rows use it to resolve the two span
     * colours.
     */
    private Context mContext;
    /**
     * Taken from the context's system service in the constructor and used only by
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Starts as an empty list and is read by getItemViewType and onBindViewHolder without a null
     * check; updateData ignores null, so it stays non-null.
     */
    private List<NoticeMessage> mMessageBeanList;

    private MessageItemClickListener listener;

    public NoticeMessageAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mMessageBeanList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up at the next refresh. A null argument is ignored and the old rows stay;
     * an empty list clears the display.
     */
    public void updateData(List<NoticeMessage> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        // From here on, addData appends into this same caller-owned list object.
        mMessageBeanList = messageBeanList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is held, which after updateData is the caller's own list, then
     * refreshes every row rather than only the inserted range. A null argument does nothing.
     */
    public void addData(List<NoticeMessage> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }

        if (mMessageBeanList == null) {
            mMessageBeanList = new ArrayList<>();
        }
        mMessageBeanList.addAll(messageBeanList);
        this.notifyDataSetChanged();
    }

    /**
     * Translates a message's type code into one of the view types that onCreateViewHolder handles.
     * Codes 1–4, 6 and 8–13 pass through unchanged. Code 5 maps to 3, so type 5 and type 3
     * messages both get ActivityMessageViewHolder. Any other code, such as 0 or 7, returns 0 and
     * ends up on the default layout.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mMessageBeanList.get(position).getMsgType()) {
            case 1:
                // 消费
                return 1;
            case 2:
                // 充值
                return 2;
            case 3:
                // 活动
                return 3;
            case 4:
                // 转让
                return 4;
            case 5:
                // 与活动共用同一视图
                return 3;
            case 6:
                // 领取电子卡券
                return 6;
            case 8:
                // 优惠券到期
                return 8;
            case 9:
                // 会员生日
                return 9;
            case 10:
                //会员等级变更
                return 10;
            case 11:
                //会员每月福利
                return 11;
            case 12:
                //会员升级福利
                return 12;
            case 13:
                //认证结果查询
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Builds one holder per view type. Each layout is inflated with the parent but not attached,
     * because RecyclerView attaches rows itself. View types 10, 11 and 12 share one holder and one
     * layout, and onBindViewHolder tells them apart again by the message type. Any other view
     * type, in practice 0, gets the default holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder viewHolder;
        switch (viewType) {
            case 1:
                // 消费
                viewHolder = new ConsumeMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_consume_item, parent, false));
                break;
            case 2:
                // 充值
                viewHolder = new RechargeMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_recharge_item, parent, false));
                break;
            case 3:
                // 活动
                viewHolder = new ActivityMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_activity_item, parent, false));
                break;
            case 4:
                // 转让
                viewHolder = new TransferMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_transfer_item, parent, false));
                break;
            case 6:
                // 领取电子卡券
                viewHolder = new EleCouponMessageViewHolder(inflater.inflate(R.layout.layout_notice_ele_coupon_item, parent, false));
                break;
            case 8:
                // 优惠券到期
                viewHolder = new CouponExpireMessageViewHolder(inflater.inflate(R.layout.layout_notice_coupon_expire_item, parent, false));
                break;

            case 9:
                // 会员生日
                viewHolder = new BirthdayMessageViewHolder(inflater.inflate(R.layout.layout_notice_birthday_item, parent, false));
                break;
            // Falls through on purpose, so 10, 11 and 12 all reach the member-level holder below.
            case 10:
                //会员等级变更
            case 11:
                //会员每月福利
            case 12:
                //会员升级福利
                viewHolder = new MemberLevelMessageViewHolder(inflater.inflate(R.layout.layout_member_level_item, parent, false));
                break;
            case 13:
                //认证结果查询
                viewHolder = new CarCertMessageViewHolder(inflater.inflate(R.layout.layout_car_cert_item, parent, false));
                break;

            default:
                viewHolder = new DefaultMessageViewHolder(inflater.inflate(R.layout.layout_notice_default_item, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Picks a branch by the holder's runtime class, not by the view type. All holder classes are
     * direct siblings under MessageViewHolder, so exactly one branch matches. Holders are
     * recycled, so each branch sets a new click listener that captures the bean for this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Declared final so the anonymous click listeners below can capture it.
        final NoticeMessage bean = mMessageBeanList.get(position);

        if (viewHolder instanceof ConsumeMessageViewHolder) {
            ConsumeMessageViewHolder holder = (ConsumeMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            // Each of these views checks the extend field on its own. When the extend field is
            // missing, the text is empty, with no "元" suffix. An order amount of 50 shows as
            // "50元".
            holder.tvConsumeStation.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getStationName());
            holder.tvConsumeMoney.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getOrderAmount() + "元");
            holder.tvPayWay.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getPayName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the registered listener when the row is clicked, so
                    // setOnMessageItemClickListener has to be called before a typed row can be
                    // clicked.
                    listener.messageItemClick(bean);
                }
            });
        } else if (viewHolder instanceof RechargeMessageViewHolder) {
            RechargeMessageViewHolder holder = (RechargeMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            holder.tvRechargeMoney.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getRechargeAmount() + "元");
            // When an incentive fund is present, the gift amount and incentive fund are added with
            // DoubleUtil.add and formatted with DoubleUtil.parseYuan. Otherwise the raw gift
            // amount string is shown.
            String giveMoney = "";
            if (null == bean.getExtendFild()) {
                giveMoney = "";
            } else if (bean.getExtendFild().getIncentiveFund() != null) {
                giveMoney = DoubleUtil.parseYuan(DoubleUtil.add(bean.getExtendFild().getGifAmount(),bean.getExtendFild().getIncentiveFund()));
            }else {
                giveMoney = bean.getExtendFild().getGifAmount();
            }
            // Uses the same null test as giveMoney, so a missing extend field shows an empty view
            // instead of a bare "元".
            holder.tvGiveMoney.setText(null == bean.getExtendFild() ? "" : giveMoney + "元");
            holder.tvRechargeStation.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getStationName());
            holder.tvPayWay.setText(null == bean.getExtendFild() ? "" : bean.getExtendFild().getPayName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });
        } else if (viewHolder instanceof ActivityMessageViewHolder) {
            ActivityMessageViewHolder holder = (ActivityMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            holder.tvActivityName.setText(bean.getExtendFild().getActivityName());
            holder.tvActivityType.setText(bean.getExtendFild().getActivityType());
            // The time range appears only when a start date exists, joined to the end date by "至".
            // A start of A and an end of B show "A至B".
            if (bean.getExtendFild().getStartDate() != null) {
                holder.tvActivityTime.setText(bean.getExtendFild().getStartDate() + "至" + bean.getExtendFild().getEndDate());
            } else {
                holder.tvActivityTime.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        } else if (viewHolder instanceof EleCouponMessageViewHolder) {
            EleCouponMessageViewHolder holder = (EleCouponMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            // The count is shown only when it is above one. A coupon named N with count 3 reads
            // "NX3已发送到您的账户"; with count 1 or 0 it reads "N已发送到您的账户".
            if (bean.getExtendFild().getCouponNum() > 1) {
                holder.tvActivityName.setText(bean.getExtendFild().getCouponName() + "X" + bean.getExtendFild().getCouponNum() + "已发送到您的账户");
            } else {
                holder.tvActivityName.setText(bean.getExtendFild().getCouponName() + "已发送到您的账户");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        } else if (viewHolder instanceof TransferMessageViewHolder) {
            TransferMessageViewHolder holder = (TransferMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            // The sign and label come from the transfer direction. Type -3 is money going out and
            // gets "-", type 3 is money coming in and gets "+". An outgoing amount of 20 shows
            // "-20元".
            switch (bean.getExtendFild().getType()) {
                case -3:
                    // 转账出账，显示金额
                    holder.tvTransferType.setText(TransferType.TRANSFER.getName());
                    holder.tvTransferMoney.setText("-" + bean.getExtendFild().getAmount() + "元");
                    break;
                case 3:
                    // 转账到账，显示金额
                    holder.tvTransferType.setText(TransferType.TRANSFERINCOME.getName());
                    holder.tvTransferMoney.setText("+" + bean.getExtendFild().getAmount() + "元");
                    break;
                 default:
                     break;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        }else if (viewHolder instanceof CouponExpireMessageViewHolder) {
            CouponExpireMessageViewHolder holder = (CouponExpireMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            // Stays empty for a coupon type other than 1 to 3, so the row then reads "您有即将过期".
            String message = "";
            switch (bean.getExtendFild().getCouponType()) {
                // 优惠券类型： 1:油优惠券，2：非油优惠券，3：洗车券
                case 1:
                    message = "优惠券";
                    break;
                case 2:
                    message = "非油优惠券";
                    break;
                case 3:
                    message = "洗车券";
                    break;
                default:
                    break;
            }
            holder.tvActivityName.setText("您有" + message + "即将过期");




            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        }  else if (viewHolder instanceof BirthdayMessageViewHolder) {
            BirthdayMessageViewHolder holder = (BirthdayMessageViewHolder) viewHolder;

            holder.tvNoticeTime.setText(bean.getCreateTime());
            // The fixed greeting takes the user and station names from the extend field. Its
            // length sets where the grey span ends and the darker message span begins.
            String textStr1 = "亲爱的" + bean.getExtendFild().getUserName() + "会员，" + bean.getExtendFild().getStationName() + "祝您生日快乐，请查收您的生日福利：";
            String textStr2 = bean.getExtendFild().getMsg();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(textStr1);
            spannableStringBuilder.append(textStr2);
            // The spans cover [0, len1) in grey and [len1, len1+len2) in the darker colour. A
            // 30-char greeting and a 10-char message give 0–30 and 30–40. EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cBBBBBB)), 0, textStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c212121)), textStr1.length(), textStr1.length() + textStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvActivityName.setText(spannableStringBuilder);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        } else if (viewHolder instanceof MemberLevelMessageViewHolder) {

            MemberLevelMessageViewHolder holder = (MemberLevelMessageViewHolder) viewHolder;
            holder.tvNoticeTime.setText(bean.getCreateTime());
            String textStr1;
            String textStr2;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String noticeTitle = "";
            // Switches on the message type, not the view type, because types 10, 11 and 12 share
            // this holder. The bound position's view type came from this same message, so one of
            // the three cases matches.
            switch (bean.getMsgType()){
                case 10:
                    noticeTitle = "会员等级变更通知";
                    // A level-change notice shows only the message text, coloured grey throughout,
                    // with no second span.
                    textStr1 =  bean.getMsg();
                    spannableStringBuilder.append(textStr1);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cBBBBBB)), 0, textStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 11:
                    noticeTitle = "每月会员福利";
                    textStr1 = "亲爱的会员，您的每月会员福利已到账，请查收：";
                    // A null award info becomes an empty string, so the append call and the span
                    // end length (textStr1.length() + 0) both still work.
                    if (bean.getExtendFild().getAwardInfo() != null){
                        textStr2 = bean.getExtendFild().getAwardInfo();
                    }else {
                        textStr2 = "";
                    }
                    spannableStringBuilder.append(textStr1);
                    spannableStringBuilder.append(textStr2);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cBBBBBB)), 0, textStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c212121)), textStr1.length(), textStr1.length() + textStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 12:
                    noticeTitle = "会员升级福利";
                    textStr1 = "亲爱的会员，您的会员升级福利已到账，请查收：";
                    if (bean.getExtendFild().getAwardInfo() != null){
                        textStr2 = bean.getExtendFild().getAwardInfo();
                    }else {
                        textStr2 = "";
                    }

                    spannableStringBuilder.append(textStr1);
                    spannableStringBuilder.append(textStr2);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cBBBBBB)), 0, textStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c212121)), textStr1.length(), textStr1.length() + textStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            // The title is set here and not in the layout, because one layout serves all three
            // member notice kinds.
            holder.tvNoticeTitle.setText(noticeTitle);
            holder.tvActivityName.setText(spannableStringBuilder);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        } else if (viewHolder instanceof CarCertMessageViewHolder) {

            CarCertMessageViewHolder holder = (CarCertMessageViewHolder) viewHolder;
            holder.tvNoticeTime.setText(bean.getCreateTime());
            // Shows the message text as it is, with no extend field lookup; the title view this
            // holder finds is not set here.
            String message = bean.getMsg();
            holder.tvActivityName.setText(message);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean);
                }
            });

        } else {
            // Reached only by DefaultMessageViewHolder, the view type 0 holder, since every other
            // holder class has its own branch above.
            DefaultMessageViewHolder holder = (DefaultMessageViewHolder) viewHolder;
            holder.tvNoticeTime.setText(bean.getCreateTime());
            holder.tvActivityName.setText(bean.getMsg());

            // This click never reaches the registered listener. Unknown codes such as 7 also land
            // on this row, but the upgrade toast appears only when the type is exactly 0; for
            // other codes the click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 未知类型提示升级版本
                    if (bean.getMsgType() == 0) {
                        ToastUitl.showShort("版本较低，请升级版本后查看。");
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list reference is null, so the RecyclerView shows no rows instead of
        // failing.
        return mMessageBeanList != null ? mMessageBeanList.size() : 0;
    }

    /**
     * Base for every holder. It looks up tv_notice_time in the inflated row, and each bind branch
     * fills that view with the message's creation time.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder{
        TextView tvNoticeTime;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tvNoticeTime = (TextView) itemView.findViewById(R.id.tv_notice_time);
        }
    }

    // 消费
    class ConsumeMessageViewHolder extends MessageViewHolder{

        /**
         * Filled from the extend field's station name, order amount and payment name; each view is
         * left empty when the extend field is missing.
         */
        TextView tvConsumeStation;
        TextView tvConsumeMoney;
        TextView tvPayWay;

        public ConsumeMessageViewHolder(View itemView) {
            super(itemView);
            tvConsumeMoney = (TextView) itemView.findViewById(R.id.tv_consume_money);
            tvConsumeStation = (TextView) itemView.findViewById(R.id.tv_consume_station);
            tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
        }
    }

    /**
     * Holds the recharge amount, the combined gift amount, the station and the payment method,
     * which are bound in the recharge branch of onBindViewHolder.
     */
    class RechargeMessageViewHolder extends MessageViewHolder {

        TextView tvRechargeMoney;
        TextView tvGiveMoney;
        TextView tvRechargeStation;
        TextView tvPayWay;

        public RechargeMessageViewHolder(View itemView) {
            super(itemView);
            tvRechargeMoney = (TextView) itemView.findViewById(R.id.tv_recharge_money);
            tvGiveMoney = (TextView) itemView.findViewById(R.id.tv_give_money);
            tvRechargeStation = (TextView) itemView.findViewById(R.id.tv_recharge_station);
            tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
        }
    }

    // 转让
    class TransferMessageViewHolder extends MessageViewHolder {

        /**
         * Filled only when the extend field's type is -3 or 3; the sign prefix goes on the money
         * view and the direction label on the type view.
         */
        TextView tvTransferMoney;
        TextView tvTransferType;

        public TransferMessageViewHolder(View itemView) {
            super(itemView);
            tvTransferMoney = (TextView) itemView.findViewById(R.id.tv_transfer_money);
            tvTransferType = (TextView) itemView.findViewById(R.id.tv_transfer_type);
        }
    }

    // 活动
    class ActivityMessageViewHolder extends MessageViewHolder {

        /**
         * Used for type 3 messages and for type 5 messages, which getItemViewType folds into view
         * type 3.
         */
        TextView tvActivityName;
        TextView tvActivityType;
        TextView tvActivityTime;
        TextView tvActivityTitle;

        LinearLayout llActivityType;
        LinearLayout llActivityTime;

        TextView tvLookDetail;

        public ActivityMessageViewHolder(View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_name);
            tvActivityType = (TextView) itemView.findViewById(R.id.tv_activity_type);
            tvActivityTime = (TextView) itemView.findViewById(R.id.tv_activity_time);
            tvActivityTitle = (TextView) itemView.findViewById(R.id.tv_activity_title);

            llActivityType = (LinearLayout) itemView.findViewById(R.id.ll_activity_type);
            llActivityTime = (LinearLayout) itemView.findViewById(R.id.ll_activity_time);

            tvLookDetail = (TextView) itemView.findViewById(R.id.tv_look_detail);
        }
    }

    // 领取电子卡券
    class EleCouponMessageViewHolder extends MessageViewHolder {

        /**
         * Holds the coupon name line, including the "X" count suffix when more than one coupon was
         * sent.
         */
        TextView tvActivityName;

        public EleCouponMessageViewHolder(View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_name);
        }
    }

    // 优惠券到期
    class CouponExpireMessageViewHolder extends MessageViewHolder {

        TextView tvActivityName;
        public CouponExpireMessageViewHolder(View itemView) {
            super(itemView);
            // Despite the field name, this is the tv_activity_title view, and the expiry sentence
            // is written there.
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
        }
    }

    // 会员生日
    class BirthdayMessageViewHolder extends MessageViewHolder {

        TextView tvActivityName;
        public BirthdayMessageViewHolder(View itemView) {
            super(itemView);
            // Like the coupon-expiry holder, the field points at tv_activity_title, which receives
            // the two-colour birthday text.
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
        }
    }
    //会员等级变更、会员每月福利、会员升级福利
    class MemberLevelMessageViewHolder extends MessageViewHolder{
        /**
         * Set from the message type on each bind, so a recycled holder always shows the title that
         * matches its current row.
         */
        TextView tvNoticeTitle;
        TextView tvActivityName;

        public MemberLevelMessageViewHolder(View itemView) {
            super(itemView);
            // Receives the span-coloured body text built in the member branch of onBindViewHolder.
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
            tvNoticeTitle  = (TextView) itemView.findViewById(R.id.tv_notice_title);
        }
    }
    // 认证结果查询
    class CarCertMessageViewHolder extends MessageViewHolder{
        TextView tvNoticeTitle;
        TextView tvActivityName;
        public CarCertMessageViewHolder(View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
            tvNoticeTitle  = (TextView) itemView.findViewById(R.id.tv_notice_title);

        }
    }
    /**
     * Serves view type 0, that is any message type code that getItemViewType does not recognise,
     * and shows the raw message text.
     */
    class DefaultMessageViewHolder extends MessageViewHolder {

        TextView tvActivityName;

        public DefaultMessageViewHolder(View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_name);
        }
    }


    /**
     * Replaces any earlier listener. The click handlers read this field when a row is clicked, not
     * when it is bound, so a new listener also takes effect for rows already on screen.
     */
    public void setOnMessageItemClickListener(MessageItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the clicked message for every typed row; default rows never call it.
     */
    public interface MessageItemClickListener {
        void messageItemClick(NoticeMessage bean);
    }

}

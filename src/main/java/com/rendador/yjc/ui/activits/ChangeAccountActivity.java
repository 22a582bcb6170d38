/*
 * Lists the member accounts tied to the logged-in phone and switches the login to the one the user
 * taps. initData loads the list into the members field, which MemberAdapter reads for its count
 * and rows. Tapping a row calls changeMember, which asks the server for that account's token and
 * stores it through UserTool. It then opens MainActivity and closes this page. The account marked
 * current == 1 is never switched to.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 切换会员: 列出登录手机号关联的会员 (门店) 账号, 点选后换成该账号登录
 */
public class ChangeAccountActivity extends BaseXActivity {

    /**
     * Filled by initData's callback and read by MemberAdapter; after each refill the adapter is
     * notified of the whole set.
     */
    private final List<Member> members = new ArrayList<>();
    private MemberAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void initView() {
        setTitleText("切换会员");
        RecyclerView account_list = findViewById(R.id.account_list);
        account_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter();
        account_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        CommonApi.buildAccountApi().submit(new RequestBack<ResponseData<List<Member>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Member>> data) {
                hideLoadingView();
                if ("000000".equals(data.getCode())) {
                    // The list is cleared before adding, so a repeated load replaces rows instead
                    // of appending. A null content leaves it empty and triggers the empty-list
                    // toast below.
                    members.clear();
                    if (data.getContent() != null) members.addAll(data.getContent());
                    adapter.notifyDataSetChanged();
                    if (members.isEmpty()) {
                        CmToast.showLong(ChangeAccountActivity.this, "暂无可切换的会员");
                    }
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ChangeAccountActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void changeMember(Member member) {
        // Tapping the account already in use does nothing and sends no request.
        if (member.current == 1) {
            return;
        }
        showLoadingView();
        CommonApi.buildAccountChangeApi(member.username).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if ("000000".equals(data.getCode())) {
                    // 返回新账号的 token, 与登录成功时相同处理
                    UserTool.setToken(data.getContent());
                    CmToast.showLong(ChangeAccountActivity.this, "切换成功");
                    // MainActivity is opened with 0 only after the new token is saved, so the main
                    // page starts under the switched account; this page then closes.
                    MainActivity.start(ChangeAccountActivity.this, 0);
                    finish();
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ChangeAccountActivity.this, "切换失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 关联的会员账号
     */
    public static class Member implements Serializable {
        public String username;//登录名, 切换时提交
        public String name;//会员 (门店) 名称
        public int current;//1 为当前登录的会员
    }

    /**
     * Inner, not static, so it can read members and call changeMember of the enclosing activity.
     */
    class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_account, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Member member = members.get(position);
            holder.tvName.setText(member.name);
            holder.tvUser.setText(member.username);
            // Rows with current == 1 read as the current account and the others as a switch
            // action, matching what changeMember does on tap.
            holder.tvState.setText(member.current == 1 ? "当前账号" : "切换");
            // The listener is set on every bind and captures this position's member, so a recycled
            // row switches to the account it now shows.
            holder.itemView.setOnClickListener(v -> changeMember(member));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvUser;
            TextView tvState;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_account_name);
                tvUser = itemView.findViewById(R.id.tv_account_user);
                tvState = itemView.findViewById(R.id.tv_account_state);
            }
        }
    }
}

/*
 * Builds a list-picker dialog that spans the full display width from an array of strings. Builder
 * gathers the options, and create() sizes and positions the window. It hides the title and its
 * divider when no title is set, fills the list through ListAdapter, and routes the cancel button,
 * row taps and every dismissal into one DownListListener. ListAdapter reads Builder's items and
 * select fields each time it draws a row. With no ChoiceItemListener set, each of those events
 * simply dismisses the dialog.
 */
package com.rendador.yjc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendador.yjc.R;

public class DownListDialog {

	/**
	 * The private constructor means the outer class is never instantiated; dialogs come only from
	 * Builder.create().
	 */
	private DownListDialog() {
	}

	public static class Builder {
		private Context context;
		private String[] items;
		private ChoiceItemListener listener;
		private String title;
		private int gravity = Gravity.BOTTOM;
		private boolean outside;
		private int animID;
		private boolean showCancel;
		/**
		 * Defaults to 0, so the first row is highlighted unless setSelect names another index; an
		 * index outside the array, such as -1, highlights no row.
		 */
		private int select;

		public Builder(Context context) {
			this.context = context;
			// Cancel is shown by default; -1 leaves the theme's window animation in place because
			// create() only applies positive IDs.
			showCancel=true;
			animID=-1;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Must be non-null before the list draws, since getCount() reads items.length.
		 */
		public Builder setItems(String... items) {
			this.items = items;
			return this;
		}

		public Builder setListLener(ChoiceItemListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder setOutside(boolean outside) {
			this.outside = outside;
			return this;
		}

		public Builder setAnimID(int animID) {
			this.animID = animID;
			return this;
		}

		public Builder setSelect(int select) {
			this.select = select;
			return this;
		}

		public Builder setShowCancel(boolean showCancel) {
			this.showCancel = showCancel;
			return this;
		}
		
		public Dialog create() {
			Dialog dialog = new Dialog(context, R.style.dialog_downlist);
			dialog.setContentView(R.layout.dialog_layout_downlist);

			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Window w = dialog.getWindow();
			WindowManager.LayoutParams lp = w.getAttributes();
			// The width is set to the full display width and the height is left as the layout
			// gives it; gravity then pins the window, at the bottom by default.
			lp.width = display.getWidth(); // 宽度已满屏
			lp.gravity = gravity;
			// lp is the window's own attribute object, and setAttributes pushes the changed width
			// and gravity back to the window.
			dialog.getWindow().setAttributes(lp);
			dialog.setCanceledOnTouchOutside(outside);
			if (animID>0){
				dialog.getWindow().setWindowAnimations(animID);
			}

			TextView tvTitle = dialog.findViewById(R.id.tv_title);
			// A null or empty title hides both the title view and the divider line under it.
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.GONE);
				dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
			}

			// One instance serves the cancel button, list rows and dismiss events, and it carries
			// the dialog so callbacks can close it themselves.
			DownListListener downlListener = new DownListListener(dialog, listener);
			TextView btnCancel=dialog.findViewById(R.id.btn_cancel);
			if (showCancel){
				btnCancel.setVisibility(View.VISIBLE);
				// The text colour is an RGB of 51, 51, 51 for each channel.
				btnCancel.setTextColor(Color.rgb(51,51,51));
				btnCancel.setOnClickListener(downlListener);
			}else {
				btnCancel.setVisibility(View.GONE);
			}


			ListView lvMenu = dialog.findViewById(R.id.dialog_listView);
			// The adapter is an inner class of Builder, so later changes to items or select on
			// this Builder affect rows drawn afterwards.
			lvMenu.setAdapter(new ListAdapter(context));
			lvMenu.setOnItemClickListener(downlListener);
			dialog.setOnDismissListener(downlListener);


			return dialog;
		}

		private class ListAdapter extends BaseAdapter{
			private Context context;

			public ListAdapter(Context context) {
				this.context=context;
			}

			@Override
			public int getCount() {
				return items.length;
			}

			@Override
			public Object getItem(int position) {
				return items[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder;
				// Inflated rows store a ViewHolder in their tag, so a recycled row reuses its
				// TextView without another lookup.
				if (convertView==null){
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_dialog_downlist, parent, false);
					viewHolder=new ViewHolder();
					viewHolder.tv=convertView.findViewById(R.id.text);
					convertView.setTag(viewHolder);
				}else {
					viewHolder=(ViewHolder)convertView.getTag();
				}
				// Every row's colour is set on both branches, because a recycled row may still
				// carry the highlight from another position.
				if (position==select){
					viewHolder.tv.setTextColor(Color.parseColor("#3cbc2b"));
				}else {
					viewHolder.tv.setTextColor(Color.parseColor("#666666"));
				}
				viewHolder.tv.setText(items[position]);
				return convertView;
			}

			private class ViewHolder{
				public TextView tv;
			}
		}
	}

	public static interface ChoiceItemListener {

		/**
		 * 选择
		 */
		public void onChoice(Dialog dialog, int index);

		/**
		 * 取消
		 */
		public void onCancel(Dialog dialog);

		/**
		 * 点击外部关闭dialog
		 */
		public void onDismiss();
	}
	/**
	 * Each event is forwarded to ChoiceItemListener when one is set, and the dialog is then left
	 * open for the callback to dismiss; with no listener it dismisses directly.
	 */
	static class DownListListener implements AdapterView.OnItemClickListener,
			DialogInterface.OnDismissListener, View.OnClickListener {
		private ChoiceItemListener listener;
		private Dialog dialog;

		public DownListListener(Dialog dialog, ChoiceItemListener listener) {
			this.dialog = dialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onCancel(dialog);
			} else {
				dialog.dismiss();
			}

		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			if (listener != null) {
				listener.onDismiss();
			} else {
				dialog.dismiss();
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (listener != null) {
				// position is the index into the items array the rows were built from.
				listener.onChoice(dialog, position);
			} else {
				dialog.dismiss();
			}
		}

	}
}

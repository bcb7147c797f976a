/*
 * Builds the app's stock dialogs and toasts from a Context: alert dialogs through
 * YxAlertDialog.Builder, bottom sheets through YxBottomDialog.Builder, and toast dialogs through
 * YxToastDialog. Most methods inflate a layout, find child views by id, and fill in text, images,
 * adapters or listeners. They then return the builder so the caller can add buttons before calling
 * create() and show(), while the show* methods and the toast methods display at once. Many public
 * names are thin wrappers that forward to one shared implementation, so changing that
 * implementation changes every alias that points at it. Download progress reaches a dialog through
 * the ProgressInterface and onProgressUpdateListener pair, and formatSize turns byte counts into
 * text.
 */
package com.allalix.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allalix.ui.FullyGridLayoutManager;
import com.allalix.ui.JustifyTextView;
import com.allalix.ui.R;
import com.allalix.ui.YxButton;

import java.math.BigDecimal;

/**
 * Holds only static factory methods and keeps no state, so every call builds fresh views and a
 * fresh builder.
 */
public class DialogUtil
{
	/**
	 * Shows a plain message with a single OK button that has no click listener; building and
	 * showing happen in one call, so the caller gets no handle to the dialog.
	 */
	public static void showMessageDialog(Context context, String msg)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	/**
	 * Same as the two-argument form but passes okListener to the OK button.
	 */
	public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener okListener)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, okListener);
		builder.create().show();
	}

	/**
	 * Uses the builder's own title and the i_know string resource as the only button label instead
	 * of the system OK label.
	 */
	public static void showTitledTextDialog(Context context, String msg, String title)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton(R.string.i_know, null);
		builder.create().show();
	}

	/**
	 * Differs from showMessageDialog in two ways: the message is left-aligned, and the button
	 * label is a literal string rather than a string resource.
	 */
	public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener okListener)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setMessageGravity(Gravity.LEFT);
		builder.setPositiveButton("好的", okListener);
		builder.create().show();
	}

	/**
	 * Returns the builder unshown, already carrying the message and an OK button with no listener;
	 * the caller must still call create() and show().
	 */
	public static YxAlertDialog.Builder createMessageDialog(Context context, String msg)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, null);
		return builder;
	}

	/**
	 * Puts both title and body inside the inflated alert_dialog_text layout rather than using the
	 * builder's title, and makes the in-layout title visible. The body is left-aligned and given a
	 * scrolling movement method so long text scrolls inside the TextView.
	 */
	public static YxAlertDialog.Builder createTitledTextDialog(Context context, @NonNull String titleText, @NonNull String text)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
		builder.setView(view);
		TextView title = (TextView) view.findViewById(R.id.tv_dialog_message_title);
		title.setVisibility(View.VISIBLE);
		title.setText(titleText);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.LEFT);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * Alias of createTitledTextDialog; the argument order here is title first, then text.
	 */
	public static YxAlertDialog.Builder createTitledMessageDialog(Context context, @NonNull String titleText, @NonNull String text)
	{
		return createTitledTextDialog(context, titleText, text);
	}

	/**
	 * One of several createTextDialog overloads chosen by argument types: a CharSequence body with
	 * an int title lands here, so createTextDialog(ctx, "Hi", R.string.t) picks this one. The
	 * title goes to the builder, and the in-layout title view is set to GONE so it takes no space.
	 */
	public static YxAlertDialog.Builder createTextDialog(Context context, @NonNull CharSequence text, @StringRes int titleRes)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
		builder.setTitle(titleRes).setView(view);
		TextView title = (TextView) view.findViewById(R.id.tv_dialog_message_title);
		title.setVisibility(View.GONE);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.LEFT);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * Forwards unchanged to the CharSequence and title-resource overload.
	 */
	public static YxAlertDialog.Builder createTextDialogWithTitleRes(Context context, @NonNull CharSequence text, @StringRes int titleRes)
	{
		return createTextDialog(context, text, titleRes);
	}

	/**
	 * Same steps as the CharSequence overload, but the title is a plain String handed to
	 * builder.setTitle.
	 */
	public static YxAlertDialog.Builder createTextDialog(Context context, @NonNull String text, String titleStr)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
		builder.setTitle(titleStr).setView(view);
		TextView title = (TextView) view.findViewById(R.id.tv_dialog_message_title);
		title.setVisibility(View.GONE);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.LEFT);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * Alias that keeps text before title, the reverse of createTitledMessageDialog.
	 */
	public static YxAlertDialog.Builder createMessageDialogWithTitle(Context context, @NonNull String text, String titleStr)
	{
		return createTextDialog(context, text, titleStr);
	}

	// Names the callers use for the message and titled dialogs.
	public static YxAlertDialog.Builder buildAlertDialog(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder buildMessageDialog(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder createConfirmDialog(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder createDialog(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder createMessageBuilder(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder messageDialogBuilder(Context context, String msg) { return createMessageDialog(context, msg); }
	public static YxAlertDialog.Builder createDialogBuilder(Context context, @NonNull String text, String titleStr) { return createTextDialog(context, text, titleStr); }
	public static YxAlertDialog.Builder titledDialogBuilder(Context context, @NonNull String text, String titleStr) { return createTextDialog(context, text, titleStr); }
	public static YxAlertDialog.Builder createTitledDialog(Context context, @NonNull String text, String titleStr) { return createTextDialog(context, text, titleStr); }
	public static YxAlertDialog.Builder createMessageDialogWithTitleAlias(Context context, @NonNull String text, String titleStr) { return createTextDialog(context, text, titleStr); }
	public static YxAlertDialog.Builder createResTextDialog(Context context, @StringRes int text, String titleStr) { return createTextDialog(context, text, titleStr); }
	/**
	 * Forwards to the five-argument createBottomDialog, which also sets both button labels.
	 */
	public static YxBottomDialog.Builder buildChoiceDialog(Context context, String textStr1, String textStr2, View.OnClickListener clickListener1, View.OnClickListener clickListener2) { return createBottomDialog(context, textStr1, textStr2, clickListener1, clickListener2); }

	public static YxAlertDialog.Builder createAlertBuilder(Context context, @NonNull String text, String titleStr)
	{
		return createTextDialog(context, text, titleStr);
	}

	public static YxAlertDialog.Builder createResMessageDialog(Context context, @StringRes int text, String titleStr)
	{
		return createTextDialog(context, text, titleStr);
	}

	/**
	 * The body comes from a string resource id, which TextView.setText(int) looks up in the
	 * context's resources; otherwise this matches the String overload, with the in-layout title
	 * hidden.
	 */
	public static YxAlertDialog.Builder createTextDialog(Context context, @StringRes int text, String titleStr)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text, null);
		builder.setTitle(titleStr).setView(view);
		TextView title = (TextView) view.findViewById(R.id.tv_dialog_message_title);
		title.setVisibility(View.GONE);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.LEFT);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * Uses the alert_dialog_text_level layout, whose message view must be a JustifyTextView for
	 * the cast to succeed; that view gets the same left gravity and scrolling setup as the plain
	 * text dialogs.
	 */
	public static YxAlertDialog.Builder createLeveledTextDialog(Context context, @StringRes int text, String title)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_text_level, null);
		builder.setTitle(title).setView(view);
		TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_message_title);
		titleView.setVisibility(View.GONE);
		JustifyTextView message = (JustifyTextView) view.findViewById(R.id.message);
		message.setText(text);
		message.setGravity(Gravity.LEFT);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	public static YxAlertDialog.Builder createTextResDialog(Context context, @StringRes int text, String titleStr)
	{
		return createTextDialog(context, text, titleStr);
	}

	/**
	 * Inflates a layout with nothing to fill and marks the builder not cancelable, leaving the
	 * caller to close the dialog once its work ends.
	 */
	public static YxAlertDialog.Builder createProgressDialog(Context context)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_progress, null);
		builder.setView(view);
		builder.setCancelable(false);
		return builder;
	}

	/**
	 * The views are looked up once and captured as finals by the anonymous listener, which the
	 * progress source calls with progress and max as byte counts. A null progressInterface still
	 * yields a dialog, but no listener is registered, so its views are never updated.
	 */
	public static YxAlertDialog.Builder createDownloadDialog(Context context, ProgressInterface progressInterface)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_download, null);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pro_dialog_progress);
		final TextView totalSize = (TextView) view.findViewById(R.id.tv_dialog_totalsize);
		final TextView completeSize = (TextView) view.findViewById(R.id.tv_dialog_completesize);
		final TextView percent = (TextView) view.findViewById(R.id.tv_dialog_percent);
		if (null != progressInterface)
		{
			progressInterface.setProgressListener(new onProgressUpdateListener()
			{
				@Override
				public void onProgress(int progress, int max)
				{
					// Example: max 5242880 gives "/5.0MB" and progress 1536000 gives "1.47MB".
					totalSize.setText("/" + formatSize(max));
					completeSize.setText(formatSize(progress));
					// Percent is taken in float before truncation, so 3 of 4 gives 75 rather than
					// 0 from integer division. While max is not yet known (zero or negative) the
					// percent stays 0.
					int p = max > 0 ? (int) ((float) progress / max * 100) : 0;
					percent.setText(p + "%");
					// The bar receives the same 0 to 100 value that the percent label shows.
					progressBar.setProgress(p);
				}
			});
		}
		builder.setView(view);
		builder.setCancelable(false);
		return builder;
	}

	public static YxAlertDialog.Builder createDownloadProgressDialog(Context context, ProgressInterface progressInterface)
	{
		return createDownloadDialog(context, progressInterface);
	}

	/**
	 * Sets only the message and adds no buttons, so the caller adds them.
	 */
	public static YxAlertDialog.Builder createTitleDialog(Context context, String msg)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msg);
		return builder;
	}

	/**
	 * Resource-id counterpart of createTitleDialog.
	 */
	public static YxAlertDialog.Builder createTitleResDialog(Context context, @StringRes int msgRes)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		builder.setMessage(msgRes);
		return builder;
	}

	public static YxAlertDialog.Builder createSimpleDialog(Context context, String msg)
	{
		return createTitleDialog(context, msg);
	}

	public static YxAlertDialog.Builder createSimpleResDialog(Context context, @StringRes int msgRes)
	{
		return createTitleResDialog(context, msgRes);
	}

	/**
	 * The image is set as the view's background, so it stretches to the view bounds instead of
	 * being scaled the way setImageResource would scale it.
	 */
	public static YxAlertDialog.Builder createImageDialog(Context context, @StringRes int text, @DrawableRes int imgResId)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_c, null);
		builder.setView(view);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		image.setBackgroundResource(imgResId);
		TextView msg = (TextView) view.findViewById(R.id.message);
		msg.setText(text);
		msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * String counterpart of createImageDialog, with the same layout and the same image handling.
	 */
	public static YxAlertDialog.Builder createImageTextDialog(Context context, String textStr, @DrawableRes int imgResId)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_c, null);
		builder.setView(view);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		image.setBackgroundResource(imgResId);
		TextView msg = (TextView) view.findViewById(R.id.message);
		msg.setText(textStr);
		msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		return builder;
	}

	/**
	 * The EditText is not returned, so the watcher is the only way the caller sees typed text.
	 * Dismiss on positive click is switched off so the caller can check the input and close the
	 * dialog itself.
	 */
	public static YxAlertDialog.Builder createInputDialog(Context context, String hint, TextWatcher watcher)
	{
		YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_input, null);
		EditText editText = (EditText) view.findViewById(R.id.et_alert_dialog_content);
		editText.setHint(hint);
		editText.addTextChangedListener(watcher);
		builder.setDismissOnPositiveClick(false);
		builder.setView(view);
		return builder;
	}

	public static YxAlertDialog.Builder createEditDialog(Context context, String hint, TextWatcher watcher)
	{
		return createInputDialog(context, hint, watcher);
	}

	/**
	 * The RecyclerView gets a vertical LinearLayoutManager and the adapter, then a fixed height
	 * from sizeListToContent, before the view is attached to the builder.
	 */
	public static YxBottomDialog.Builder createListDialog(Context context, RecyclerView.Adapter adapter)
	{
		YxBottomDialog.Builder builder = new YxBottomDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_bottom_list, null);
		RecyclerView listview = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
		listview.setLayoutManager(new LinearLayoutManager(context));
		listview.setAdapter(adapter);
		sizeListToContent(listview, adapter);
		builder.setView(view);
		return builder;
	}

	/**
	 * 根据内容大小,自定义RecyclerView大小
	 */
	private static void sizeListToContent(RecyclerView recyclerview, RecyclerView.Adapter adapter)
	{
		// Caps the visible rows at 7 so a long list scrolls inside a bounded sheet. Example: 10
		// items with a measured row height of 48 px gives 7 * 48 = 336 px, 3 items give 144 px,
		// and an empty adapter gives height 0.
		int realItemCount = adapter.getItemCount() > 7 ? 7 : adapter.getItemCount();
		// Creates one throwaway row of view type 0 and measures it unbound; 0, 0 are UNSPECIFIED
		// specs, so the row reports its natural height. Every row is taken to share this height
		// and view type.
		View child = adapter.onCreateViewHolder(recyclerview, 0).itemView;
		child.measure(0, 0);
		int allHeight = child.getMeasuredHeight() * realItemCount;
		// Needs the RecyclerView to already have layout params, which it gets from its parent in
		// the inflated layout.
		ViewGroup.LayoutParams params = recyclerview.getLayoutParams();
		params.height = allHeight;
		recyclerview.setLayoutParams(params);
	}

	/**
	 * Keeps the button labels from the alert_dialog_bottom_b layout and only attaches the two
	 * listeners.
	 */
	public static YxBottomDialog.Builder createBottomDialog(Context context, View.OnClickListener clickListener1, View.OnClickListener clickListener2)
	{
		YxBottomDialog.Builder builder = new YxBottomDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_bottom_b, null);
		view.findViewById(R.id.btn_pop_1).setOnClickListener(clickListener1);
		view.findViewById(R.id.btn_pop_2).setOnClickListener(clickListener2);
		builder.setView(view);
		return builder;
	}

	/**
	 * Casts both buttons to YxButton to set their labels, so btn_pop_1 and btn_pop_2 in the layout
	 * must be YxButton instances.
	 */
	public static YxBottomDialog.Builder createBottomDialog(Context context, String textStr1, String textStr2, View.OnClickListener clickListener1, View.OnClickListener clickListener2)
	{
		YxBottomDialog.Builder builder = new YxBottomDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_bottom_b, null);
		YxButton button1 = (YxButton) view.findViewById(R.id.btn_pop_1);
		YxButton button2 = (YxButton) view.findViewById(R.id.btn_pop_2);
		button1.setText(textStr1);
		button2.setText(textStr2);
		button1.setOnClickListener(clickListener1);
		button2.setOnClickListener(clickListener2);
		builder.setView(view);
		return builder;
	}

	/**
	 * Lays the share sheet out as a four-column grid; unlike the other bottom sheets here, it is
	 * set to cancel on an outside touch.
	 */
	public static YxBottomDialog.Builder createShareDialog(Context context, RecyclerView.Adapter adapter)
	{
		YxBottomDialog.Builder builder = new YxBottomDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_bottom_share, null);
		builder.setView(view).setCanceledOnTouchOutside(true);
		RecyclerView listview = (RecyclerView) view.findViewById(R.id.grid_dialog_bottom);
		listview.setLayoutManager(new FullyGridLayoutManager(context, 4));
		listview.setAdapter(adapter);
		return builder;
	}

	/**
	 * Toast methods show the toast before returning it, so the return value is a handle for hiding
	 * it later, not something to show.
	 */
	public static YxToastDialog createLoadingToast(Context context, String msg)
	{
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast1, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_dialog_message);
		textView.setText(msg);
		YxToastDialog toastDialog = new YxToastDialog(context, view);
		toastDialog.showToast();
		return toastDialog;
	}

	public static YxToastDialog createLoadingToastRes(Context context, @StringRes int msg)
	{
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast1, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_dialog_message);
		textView.setText(msg);
		YxToastDialog toastDialog = new YxToastDialog(context, view);
		toastDialog.showToast();
		return toastDialog;
	}

	/**
	 * Uses the same layout as the loading toasts with the loading indicator set to GONE, leaving
	 * only the message.
	 */
	public static YxToastDialog createToastNoLoading(Context context, String msg)
	{
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast1, null);
		View loadingView = view.findViewById(R.id.iv_dialog_loading);
		loadingView.setVisibility(View.GONE);
		TextView textView = (TextView) view.findViewById(R.id.tv_dialog_message);
		textView.setText(msg);
		YxToastDialog toastDialog = new YxToastDialog(context, view);
		toastDialog.showToast();
		return toastDialog;
	}

	/**
	 * Uses dialog_toast2 with a mode line and a result line; delayTime goes to showToast(long)
	 * unchanged.
	 */
	public static YxToastDialog createResultToast(Context context, String mode, String res, long delayTime)
	{
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast2, null);
		TextView text = (TextView) view.findViewById(R.id.mode);
		text.setText(mode);
		text = (TextView) view.findViewById(R.id.msg);
		text.setText(res);
		YxToastDialog toastDialog = new YxToastDialog(context, view);
		toastDialog.showToast(delayTime);
		return toastDialog;
	}

	/**
	 * Icon variant on dialog_toast3; setImageResource scales the icon by the ImageView's scale
	 * type, unlike the background used in createImageDialog.
	 */
	public static YxToastDialog createIconToast(Context context, @DrawableRes int iconRes, String msg, long delayTime)
	{
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast3, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_result);
		iv.setImageResource(iconRes);
		TextView text = (TextView) view.findViewById(R.id.tv_result);
		text.setText(msg);
		YxToastDialog toastDialog = new YxToastDialog(context, view);
		toastDialog.showToast(delayTime);
		return toastDialog;
	}

	/**
	 * Rounds up, away from zero, at the second decimal. Above 1.0 MB it reports megabytes,
	 * otherwise kilobytes: 1536000 gives 1.46484375, printed as "1.47MB"; exactly 1048576 gives
	 * 1.00, which is not above 1.0, so it becomes "1024.0KB"; 512 gives "0.5KB".
	 */
	public static String formatSize(long size)
	{
		BigDecimal totalSize = new BigDecimal(size);
		BigDecimal mdividend = new BigDecimal(1024 * 1024);
		float mfloatTotalsize = totalSize.divide(mdividend, 2, BigDecimal.ROUND_UP).floatValue();
		if (mfloatTotalsize > 1.0f)
		{
			// Float-to-string conversion drops trailing zeros beyond one decimal, so 5.00 prints
			// as "5.0".
			return mfloatTotalsize + "MB";
		} else
		{
			BigDecimal kdividend = new BigDecimal(1024);
			return totalSize.divide(kdividend, 2, BigDecimal.ROUND_UP).floatValue() + "KB";
		}
	}

	/**
	 * createDownloadDialog reads both values as byte counts and derives the percent from progress
	 * over max.
	 */
	public interface onProgressUpdateListener
	{
		void onProgress(int progress, int max);
	}

	/**
	 * createDownloadDialog calls setProgressListener once, with a listener that updates that
	 * dialog's views.
	 */
	public interface ProgressInterface
	{
		void setProgressListener(onProgressUpdateListener listener);
	}
}

/*
 * Builds and shows a dialog whose look comes from a layout located by platform view ids (icon,
 * title, content, message, button1 to button3). AlertDlgBuilder collects texts, listeners and
 * window options, then create() inflates the layout, fills or hides each view it finds, and wires
 * the buttons. A click on button1 tags it, so the dismiss listener can tell a confirmation from
 * every other way of closing. Any other dismissal (back key, outside touch, neutral or negative
 * button) reaches the negative listener through that dismiss listener.
 */
package com.bralaren.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.framework.R;

public class MDialog extends Dialog {
	
	protected boolean mFillWidth;

	/**
	 * Runs requestWindowFeature before setContentView, because Android rejects feature requests
	 * once content is added. An animation of 0 falls back to the platform dialog animation. The
	 * cancelable flag only controls outside touches; the back key is handled in onKeyDown whatever
	 * it is.
	 */
	protected MDialog(Context context, View layout, int gravity, int animation, boolean fillWidth, boolean cancelable) {
		super(context, R.style.MDialogStyle);
		mFillWidth = fillWidth;
		
		Window window = getWindow();
		window.setGravity(gravity);
		window.setWindowAnimations(animation == 0 ? android.R.style.Animation_Dialog : animation);
		
		setCanceledOnTouchOutside(cancelable);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Resizes the window on each start to the full display width, so a dialog shown again is
		// resized again; the height wraps its content.
		if (mFillWidth) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int dialogWidth = wm.getDefaultDisplay().getWidth();
			getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	protected void onStop() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back-key event cancels the dialog, and it does so even when outside-touch
		// cancel is off. Repeats and all other keys return false here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			cancel();	
			result = true;
		}
		return result;
	}

	/**
	 * Defaults give a bottom-anchored, full-width, outside-cancelable dialog that closes after any
	 * button press.
	 */
	public static class AlertDlgBuilder {
		
		private boolean mCancelable;
		private View mContentView;
		private Context mContext;
		private int mGravity;
		private boolean mFillWidth;
		private View mLayoutView;
		private int mIcon;
		private int mAnimation;
		private String mTitle;
		private String mPositive;
		private String mNeutral;
		private String mNegative;
		private String mMessage;
		/**
		 * The click listeners read these fields when a click happens, not at create() time, so
		 * changing them on the builder after create() changes how an existing dialog behaves.
		 */
		boolean mAutoClose;
		View.OnClickListener mPositiveListener;
		View.OnClickListener mNegativeListener;
		View.OnClickListener mNeutralListener;

		public AlertDlgBuilder(Context context) {
			mContext = context;
			mAutoClose = true;
			mGravity = Gravity.BOTTOM;
			mFillWidth = true;
			mCancelable = true;
		}
		
		public MDialog create() {
			// Inflated with a null parent, so the root element's own layout params are not
			// applied. The default layout is used only when none was set.
			if (mLayoutView == null) {
				mLayoutView = LayoutInflater.from(mContext).inflate(R.layout.widget_mdialog, null);
			}
			
			final MDialog dialog = new MDialog(mContext, mLayoutView, mGravity, mAnimation, mFillWidth, mCancelable);

			ImageView iconView = (ImageView) dialog.findViewById(android.R.id.icon);
			if (iconView != null) {
				// A resource id of 0 or below counts as no icon and hides the view.
				if (mIcon > 0) {
					iconView.setImageResource(mIcon);
					iconView.setVisibility(View.VISIBLE);
				} else {
					iconView.setVisibility(View.GONE);
				}
			}
			
			TextView titleView = (TextView) dialog.findViewById(android.R.id.title);
			if (titleView != null) {
				if (!TextUtils.isEmpty(mTitle)) {
					titleView.setText(mTitle);
					titleView.setVisibility(View.VISIBLE);
				} else {
					titleView.setVisibility(View.GONE);
				}
			}
			
			// A custom content view replaces every child of the layout's content group, and the
			// message text is then ignored.
			if (mContentView != null) {
				ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
				if (content != null) {
					content.removeAllViews();
					content.addView(mContentView);
				}
			} else {
				TextView messView = (TextView) dialog.findViewById(android.R.id.message);
				if (messView != null) {
					if (!TextUtils.isEmpty(mMessage)) {
						messView.setText(mMessage);
						messView.setVisibility(View.VISIBLE);
					} else {
						messView.setVisibility(View.GONE);
					}
				}
			}
			
			// Held final because the dismiss listener reads its tag to detect a confirmation.
			final TextView btn1 = (TextView) dialog.findViewById(android.R.id.button1);
			if (btn1 != null) {
				if (!TextUtils.isEmpty(mPositive)) {
					btn1.setText(mPositive);
					btn1.setVisibility(View.VISIBLE);
					btn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (mPositiveListener != null) {
								mPositiveListener.onClick(view);
							}
							// marks the dismissal as confirmed so it is not reported as a cancel
							btn1.setTag(true);
							
							if (mAutoClose) {
								dialog.dismiss();
							}
						}
					});
				} else {
					btn1.setVisibility(View.GONE);
				}
			}
			
			TextView btn2 = (TextView) dialog.findViewById(android.R.id.button2);
			if (btn2 != null) {
				if (!TextUtils.isEmpty(mNeutral)) {
					btn2.setText(mNeutral);
					btn2.setVisibility(View.VISIBLE);
					btn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (mNeutralListener != null) {
								mNeutralListener.onClick(view);
							}
							
							if (mAutoClose) {
								dialog.dismiss();
							}
						}
					});
				} else {
					btn2.setVisibility(View.GONE);
				}
			}
			
			final TextView btn3 = (TextView) dialog.findViewById(android.R.id.button3);
			if (btn3 != null) {
				if (!TextUtils.isEmpty(mNegative)) {
					btn3.setText(mNegative);
					btn3.setVisibility(View.VISIBLE);
					btn3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// With auto-close on, the negative listener is not called here;
							// dismiss() leads to onDismiss, which calls it once. With auto-close
							// off, it is called directly and the dialog stays open.
							if (!mAutoClose && mNegativeListener != null) {
								mNegativeListener.onClick(view);
							}
							
							if (mAutoClose) {
								dialog.dismiss();
							}
						}
					});
				} else {
					btn3.setVisibility(View.GONE);
				}
			}
			
			// A set tag on button1 means the positive button closed the dialog, so the tag is
			// cleared for the next showing and no negative callback fires. Any other dismissal
			// calls the negative listener, passing button3 (possibly null) as the view.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dlg) {
					if (btn1 != null && btn1.getTag() != null) {
						btn1.setTag(null);
					} else if (mNegativeListener != null) {
						mNegativeListener.onClick(btn3);
					}
				}
			});
			
			// Pans the window rather than resizing it when the soft keyboard opens, which keeps a
			// full-width bottom dialog intact.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			return dialog;
		}

		public AlertDlgBuilder setAnimation(int animation) {
			mAnimation = animation;
			return this;
		}
		
		public AlertDlgBuilder setAutoClose(boolean autoClose) {
			mAutoClose = autoClose;
			return this;
		}
		
		public AlertDlgBuilder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}
		
		public AlertDlgBuilder setContentView(View view) {
			mContentView = view;
			return this;
		}
		
		public AlertDlgBuilder setContentView(int resId) {
			// Inflated at once with the builder's context and a null parent, so it must be called
			// after the context is set (it is set in the constructor).
			mContentView = LayoutInflater.from(mContext).inflate(resId, null);
			return this;
		}
		
		public AlertDlgBuilder setFillWidth(boolean fillWidth) {
			mFillWidth = fillWidth;
			return this;
		}
		
		public AlertDlgBuilder setGravity(int gravity) {
			mGravity = gravity;
			return this;
		}
		
		public AlertDlgBuilder setIcon(int resId) {
			mIcon = resId;
			return this;
		}

		/**
		 * Replaces the default layout. It must contain the platform ids used in create(), or those
		 * parts are skipped.
		 */
		public AlertDlgBuilder setLayoutView(View view) {
			mLayoutView = view;
			return this;
		}
		
		public AlertDlgBuilder setLayoutView(int resId) {
			mLayoutView = LayoutInflater.from(mContext).inflate(resId, null);
			return this;
		}

		public AlertDlgBuilder setMessage(int resId) {
			// An id of 0 or below turns into null, which create() treats as empty and hides the
			// message view.
			return setMessage(resId > 0 ? mContext.getResources().getString(resId) : null);
		}

		public AlertDlgBuilder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public AlertDlgBuilder setNegativeButton(int resId, View.OnClickListener listener) {
			// An id of 0 or below turns into null text, which hides button3. The listener is still
			// stored, so it still runs on non-positive dismissals.
			return setNegativeButton(resId > 0 ? mContext.getResources().getString(resId) : null, listener);
		}

		public AlertDlgBuilder setNegativeButton(String text, View.OnClickListener listener) {
			mNegative = text;
			mNegativeListener = listener;
			return this;
		}
		
		public AlertDlgBuilder setNeutralButton(int resId, View.OnClickListener listener) {
			return setNeutralButton(resId > 0 ? mContext.getResources().getString(resId) : null, listener);
		}

		public AlertDlgBuilder setNeutralButton(String text, View.OnClickListener listener) {
			mNeutral = text;
			mNeutralListener = listener;
			return this;
		}

		public AlertDlgBuilder setPositiveButton(int resId, View.OnClickListener listener) {
			return setPositiveButton(resId > 0 ? mContext.getResources().getString(resId) : null, listener);
		}

		public AlertDlgBuilder setPositiveButton(String text, View.OnClickListener listener) {
			mPositive = text;
			mPositiveListener = listener;
			return this;
		}
		
		public AlertDlgBuilder setTitle(int resId) {
			return setTitle(resId > 0 ? mContext.getResources().getString(resId) : null);
		}

		public AlertDlgBuilder setTitle(String title) {
			mTitle = title;
			return this;
		}
	}

	/**
	 * Callback taking the clicked view, its position and a long value.
	 */
	public interface DlgItemClickListener {
		void onItemClick(View view, int position, long flag);
	}
}

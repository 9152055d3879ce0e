/*
 * Overlays a platform EditText on an AbsoluteLayout so the engine can collect typed text, and
 * reports changes back through EditBoxListener. showEditBox builds a fresh EditText and
 * EditBoxModel and adds the view invisible. setSystemEditBox then maps the model's mode, flag and
 * return-type codes to Android input types and IME options, styles the view, and after 200 ms
 * positions, shows and focuses it and opens the keyboard. The shared flags softkeyboardOpened and
 * isPickup make a close started here get reported by the path that started it, not again by the
 * keyboard-closed callback. removeEditBox clears the text, removes the view and unregisters the
 * keyboard listener.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Hosts one platform EditText over the game view and reports text, line count and keyboard state
 * through EditBoxListener. Call showEditBox before any other method, because editModel and
 * systemEditText stay null until then.
 */
public class PGSystemEditBox extends AbsoluteLayout{
	
	//inputMode
	private final int kEditBoxInputModeAny = 0;
	/**
	 * Mode codes are matched in the first switch of setSystemEditBox; any other value leaves
	 * inputModeConstraints as it was, which is 0 for a new model.
	 */
	private final int kEditBoxInputModeEmailAddr = 1;
	private final int kEditBoxInputModeNumeric = 2;
	private final int kEditBoxInputModePhoneNumber = 3;
	private final int kEditBoxInputModeUrl = 4;
	private final int kEditBoxInputModeDecimal = 5;
	private final int kEditBoxInputModeSingleLine = 6;
	
    //inputFlag
	private final int kEditBoxInputFlagPassword 	= 0;
	/**
	 * Flag codes are matched in the second switch of setSystemEditBox. Password is 0, so a model
	 * built with flag 0 gets the password input type and, when single-line, the password
	 * transformation.
	 */
	private final int kEditBoxInputFlagSensitive 	= 1;
	private final int kEditBoxInputFlagInitialCapsWord = 2;
	private final int kEditBoxInputFlagInitialCapsSentence = 3;
	private final int kEditBoxInputFlagInitialCapsAllCharacters = 4;
    
    //returnType
	private final int kKeyboardReturnTypeDefault = 0;
	/**
	 * Return-type codes pick the IME action in setSystemEditBox; an unknown code falls back to
	 * IME_ACTION_NONE, the same as the default code.
	 */
	private final int kKeyboardReturnTypeDone = 1;
	private final int kKeyboardReturnTypeSend = 2;
	private final int kKeyboardReturnTypeSearch = 3;
	private final int kKeyboardReturnTypeGo = 4;
	
    /**
     * Holds the settings of the current box plus values derived from them. inputModeConstraints
     * and inputFlagConstraints are filled in by setSystemEditBox, and initHeight stays -1 until
     * that method measures the view.
     */
    public class EditBoxModel {
        public String title = "";
        public String content = "";
        public int inputMode = 0;
        public int inputFlag = 0;
        public int returnType = 0;
        public int maxLength = 0;
        public int x = 0;
        public int y = 0;
        public int width = 0;
        public int height = 0;
        public int inputModeConstraints = 0;
        public int inputFlagConstraints = 0;
        public int initHeight;
        public int fontSizePx = 0;
        public int hintFontSizePx = 0;
        public int hintFontColor = 0;
        public int fontColor = 0;
        public int isReadOnly = 0;
        public boolean isMultiline = false;
        public boolean isAuto = true;

        public EditBoxModel(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength, int x, int y, int width, int height, boolean multiline, boolean auto, int fontSize, int hintFontSize, int hintFontColor, int fontColor, int readOnly) {
            super();
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.isMultiline = multiline;
            this.isAuto = auto;
            this.fontSizePx = fontSize;
            this.hintFontSizePx = hintFontSize;
            // OR-ing in 0xff000000 forces full opacity, so a colour passed as 0x336699 becomes
            // 0xff336699 and any alpha the caller sent is overridden.
            this.fontColor = 0xff000000 | fontColor;
            this.hintFontColor = 0xff000000 | hintFontColor;
            this.isReadOnly = readOnly;
            // A value below zero marks the natural height as not yet measured; setSystemEditBox
            // measures it once.
            this.initHeight = -1;
        }
    }

	private EditText systemEditText;
	private EditBoxModel editModel;
    private Context context;
    private boolean softkeyboardOpened;
    private EditBoxListener listener;
    /**
     * Set while this class closes the keyboard itself, so onSoftKeyboardClosed skips its own
     * dismiss report and the caller's path reports instead.
     */
    private boolean isPickup;
	public EditBoxListener getListener() {
		return listener;
	}

	public void setListener(EditBoxListener listener) {
		this.listener = listener;
	}

	public EditText getSystemEditText() {
		return systemEditText;
	}

	public boolean isSoftkeyboardOpened() {
		return softkeyboardOpened;
	}

    private PGSystemSoftKeyboardStateHelper softKeyboardStateHelper;
	public PGSystemEditBox(Context context) {
		super(context);
		
		this.context = context;
		
        this.setBackgroundColor(Color.TRANSPARENT);
		
        softKeyboardStateHelper = new PGSystemSoftKeyboardStateHelper(this);
	}

    private PGSystemSoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener =
            new PGSystemSoftKeyboardStateHelper.SoftKeyboardStateListener() {

                @Override
                public void onSoftKeyboardOpened(int keyboardHeight) {
					// In auto mode the keyboard height is not reported at all; only non-auto boxes
					// receive notifySoftkeyboardHeight.
					if (editModel.isAuto) {
						return;
					}
                	if (listener != null) {
                		listener.notifySoftkeyboardHeight(keyboardHeight);
                		return;
                	}
                }

                @Override
                public void onSoftKeyboardClosed() {
                    // A close this class started (isPickup) or one arriving when no open was
                    // recorded is ignored, so dismissEditBox goes out once for a keyboard the user
                    // hid.
                    if (!isPickup && softkeyboardOpened) {
                    	softkeyboardOpened = false;
                        if (listener != null) {
                        	listener.dismissEditBox(systemEditText.getText().toString(), systemEditText.getLineCount());
                        }
                    }
                }
            };
	
	private void amendParams() {
		int newX,newY,newWidth,newHeight;
		newX = editModel.x;
		newY = editModel.y;
		newWidth = editModel.width;
		// The box never shrinks below its measured natural height; with height 30 and initHeight
		// 48 the layout gets 48. While initHeight is still -1, the given height wins.
		newHeight = Math.max(editModel.height, editModel.initHeight);
		
		AbsoluteLayout.LayoutParams params = (LayoutParams) systemEditText.getLayoutParams();
		params.x = newX;
		params.y = newY;
		params.width = newWidth;
		params.height = newHeight;
		systemEditText.setLayoutParams(params);
		// A multiline EditText can grow with its content, so the height is also set as a minimum
		// rather than only in the layout params.
		if (editModel.isMultiline) {
			systemEditText.setMinHeight(newHeight);
		}
	}
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Edits made while the keyboard is closed, such as the clearing in removeEditBox, are
			// not reported.
			if (softkeyboardOpened) {
				if (listener != null) {
					String txt = systemEditText.getText().toString();
					listener.notifyEditBoxChanged(txt, systemEditText.getLineCount());
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		
		@Override
		public void afterTextChanged(Editable s) {}

	};
	
	private void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isHidden = imm.hideSoftInputFromWindow(systemEditText.getWindowToken(), 0);
		// The opened flag follows the result of hideSoftInputFromWindow, so if hiding is not
		// confirmed the box still counts as open and callers reset isPickup.
		softkeyboardOpened = !isHidden;	
	}

	private void openKeyboard() {
		// Clears any leftover pickup mark so a later user-driven close is reported by
		// onSoftKeyboardClosed.
		isPickup = false;
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isShown = imm.showSoftInput(systemEditText, 0);
		softkeyboardOpened = isShown;
		// If the keyboard could not be shown, the box is reported as dismissed at once with its
		// current text.
		if (!softkeyboardOpened) {
			if (listener != null) {
				listener.dismissEditBox(systemEditText.getText().toString(), systemEditText.getLineCount());
			}
		}
	}
	
	public static int dip2px(Context context, float dipValue) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to nearest: at density 1.5, 15 dp gives 22.5 + 0.5
		// = 23 px.
		return (int) (0.5F + dipValue * displayMetrics.density);
	}
	
	public static int px2dip(Context context, float pxValue) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Same rounding the other way: at density 3.0, 46 px gives 15.33 + 0.5, cast to 15 dp.
		return (int) (0.5F + pxValue / displayMetrics.density);
	}
	
	public static final int[] getViewSize(View view) {
		int[] size = new int[2];
		// UNSPECIFIED specs let the view report its natural size with no parent limit; the result
		// is {width, height}.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		size[1] = view.getMeasuredHeight();
		size[0] = view.getMeasuredWidth();
		return size;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (indexOfChild(systemEditText) >= 0) {
			// In auto mode, a press on this layout hides the keyboard and dismisses the box.
			if (editModel.isAuto && event.getAction() == MotionEvent.ACTION_DOWN) {
				if (softkeyboardOpened) {
					isPickup = true;
					closeKeyboard();
					if (softkeyboardOpened) {
						isPickup = false;
					}
					if (!softkeyboardOpened&&listener != null) {
						listener.dismissEditBox(systemEditText.getText().toString(), systemEditText.getLineCount());
					}
				}
			}
		}
		// Returning false leaves the touch unconsumed, so it still reaches whatever handles it
		// next.
		return false;
	}
	
	//对外的接口
	public void closeEditTextBox() {
		// Does nothing when no open keyboard is recorded, so repeated calls send no extra
		// dismissals.
		if (softkeyboardOpened) {
			isPickup = true;
			closeKeyboard();
			// Hiding was not confirmed, so the pickup mark is dropped and a later real close is
			// still reported.
			if (softkeyboardOpened) {
				isPickup = false;
			}else {
				if (listener != null) {
					listener.dismissEditBox(systemEditText.getText().toString(), systemEditText.getLineCount());
				}
			}
		}
	}
	
	public void removeEditBox() {
		// The try swallows any exception from removing the watcher.
		if (!editModel.isAuto) {
			try {
				systemEditText.removeTextChangedListener(watcher);
			} catch (Exception e) {
			}
		}
		// The text is cleared before the views are removed. The keyboard listener added in
		// showEditBox is unregistered here, so the keyboard state is reset too, or the next box
		// would never be shown.
		softkeyboardOpened = false;
		// The opened flag is already false here, so the watcher, if still attached, does not
		// report this empty text.
		systemEditText.setText("");
		PGSystemEditBox.this.removeAllViews();
        softKeyboardStateHelper.removeSoftKeyboardStateListener(softKeyboardStateListener);
	}
	
	public void setEditBoxPosition(int x, int y) {
		editModel.x = x;
		editModel.y = y;
		// Both setters update the model first because amendParams reads every value from
		// editModel.
		amendParams();
	}
	
	public void setEditBoxSize(int width, int height) {
		editModel.width = width;
		editModel.height = height;
		amendParams();
	}
	
	public void setEditBoxText(String text) {
		// Text is only set while the EditText is a child of this layout; after removeEditBox the
		// call does nothing.
		if (indexOfChild(systemEditText)>=0) {
			systemEditText.setText(text);
			if (listener != null) {
				listener.notifyEditBoxChanged(text, systemEditText.getLineCount());
			}
		}
	}
	
	public void setSystemEditBox() {
		int imeOptions = systemEditText.getImeOptions();
		// No-extract-UI keeps the IME from replacing the game view with its full-screen editor, so
		// the overlay stays the visible field.
		imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		systemEditText.setImeOptions(imeOptions);
		
		// Re-read so the return-type action below is added on top of the no-extract flag.
		imeOptions = systemEditText.getImeOptions();
		switch (editModel.inputMode) {
		case kEditBoxInputModeAny:
			// The any-text mode asks for multi-line, but setSingleLine further down still makes a
			// non-multiline box single-line.
			editModel.inputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			break;
		case kEditBoxInputModeEmailAddr:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			break;
		case kEditBoxInputModeNumeric:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
			break;
		case kEditBoxInputModePhoneNumber:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_PHONE;
			break;
		case kEditBoxInputModeUrl:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
			break;
		case kEditBoxInputModeDecimal:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			break;
		case kEditBoxInputModeSingleLine:
			editModel.inputModeConstraints = InputType.TYPE_CLASS_TEXT;
			break;

		default:
			break;
		}
		
		if (editModel.isMultiline) {
			 editModel.inputModeConstraints |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}
	     
		// This first call combines the new mode with flag constraints left from any earlier call;
		// the call after the flag switch overwrites it.
		systemEditText.setInputType(editModel.inputModeConstraints | editModel.inputFlagConstraints);
		
		switch (editModel.inputFlag) {
		case kEditBoxInputFlagPassword:
			// A number mode takes the number password, as the text class OR-ed with it gives phone.
			editModel.inputFlagConstraints = (editModel.inputModeConstraints & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
					? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case kEditBoxInputFlagSensitive:
			editModel.inputFlagConstraints = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			break;
		case kEditBoxInputFlagInitialCapsWord:
			editModel.inputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
			break;
		case kEditBoxInputFlagInitialCapsSentence:
			editModel.inputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
			break;
		case kEditBoxInputFlagInitialCapsAllCharacters:
			editModel.inputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
			break;

		default:
			break;
		}

		// For example numeric mode with the password flag gives CLASS_NUMBER | NUMBER_FLAG_SIGNED
		// | NUMBER_VARIATION_PASSWORD.
		systemEditText.setInputType(editModel.inputFlagConstraints | editModel.inputModeConstraints);

		switch (editModel.returnType) {
		case kKeyboardReturnTypeDefault:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_NONE);
			break;
		case kKeyboardReturnTypeDone:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_DONE);
			break;
		case kKeyboardReturnTypeSend:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_SEND);
			break;
		case kKeyboardReturnTypeSearch:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_SEARCH);
			break;
		case kKeyboardReturnTypeGo:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_GO);
			break;
		default:
			systemEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_NONE);
			break;
		}

		// A maxLength of zero or less removes all filters, so the text length is unlimited.
		if (editModel.maxLength > 0) {
			systemEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(editModel.maxLength) });
		}else {
			systemEditText.setFilters(new InputFilter[0]);
		}
		
		systemEditText.setIncludeFontPadding(false);
		systemEditText.setPadding(0, 0, 0, 0);
		systemEditText.setHint(editModel.title);
		systemEditText.setBackgroundColor(Color.TRANSPARENT);
		// The size is applied in raw pixels, so the caller must pass pixel values, not scaled
		// points.
		systemEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editModel.fontSizePx);
		systemEditText.setTextColor(editModel.fontColor);
		systemEditText.setHintTextColor(editModel.hintFontColor);
		// The natural height is measured once per model, after the font and hint are applied but
		// before the content is set, so it reflects the empty box showing its hint.
		if (editModel.initHeight < 0) {
			editModel.initHeight = getViewSize(systemEditText)[1];
		}
		systemEditText.setText(editModel.content);
		if (!editModel.isMultiline) {
			systemEditText.setSingleLine();
			// setSingleLine puts in its own transformation, which would show a password in clear.
			if (editModel.inputFlag == kEditBoxInputFlagPassword) {
				systemEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		}else {
			systemEditText.setGravity(Gravity.TOP | Gravity.LEFT);
		}
		// The Handler posts to the looper of the calling thread, so this method must run on a
		// thread with a looper. The delayed step is skipped if a keyboard is already recorded as
		// open.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (!softkeyboardOpened) {
					amendParams();
					systemEditText.setVisibility(VISIBLE);
					systemEditText.requestFocus();
					// Puts the cursor after the last character before the keyboard opens.
					systemEditText.setSelection(systemEditText.length());
					openKeyboard();
				}
			}
		}, 200);
		systemEditText.addTextChangedListener(watcher);
		systemEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// for IME_NULL only the key-down event is handled
				if (actionId != EditorInfo.IME_NULL
						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Only auto boxes consume the editor action; a non-auto box returns false and
					// the action gets its default handling.
					if (editModel.isAuto) {
						if (softkeyboardOpened) {
							isPickup = true;
							closeKeyboard();
							if (softkeyboardOpened) {
								isPickup = false;
							}
							if (!softkeyboardOpened) {
								if (listener != null) {
									// A return key that closes the keyboard is reported as
									// editBoxReturnText rather than dismissEditBox.
									listener.editBoxReturnText(systemEditText.getText().toString(), systemEditText.getLineCount());
								}
							}
						}
						// The action is consumed in auto mode even when no keyboard was recorded
						// as open.
						return true;
					}
				}
				return false;
			}
		}
				);
	}
	
	public void showEditBox(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength, int x, int y, int width, int height, int multilineFlag, int autoFlag, int fontSize, int hintFontSize, int hintFontColor, int fontColor, int readOnly) {
		// Each call makes a new EditText; the old one is not reused, so removeEditBox should run
		// before the next showEditBox.
		systemEditText = new EditText(context);
        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
		
		// Only the value 1 turns multiline or auto mode on; any other value means off.
		boolean isMultiline = multilineFlag == 1;
		boolean isAuto = autoFlag == 1;
		
        editModel = new EditBoxModel(title, content, inputMode, inputFlag, returnType, maxLength, x, y, width, height, isMultiline, isAuto, fontSize, hintFontSize, hintFontColor, fontColor, readOnly);
		if (editModel.isReadOnly == 1) {//ReadOnly
			// A read-only box cannot take focus, so the focus request in setSystemEditBox has no
			// effect on it.
			systemEditText.setCursorVisible(false);
			systemEditText.setFocusable(false);
			systemEditText.setFocusableInTouchMode(false);
		}
        // The box stays hidden until the delayed step in setSystemEditBox positions it and makes
        // it visible.
        systemEditText.setVisibility(INVISIBLE);
		if (indexOfChild(systemEditText)<0) {
			addView(systemEditText);
		}
	}
	
	/**
	 * notifySoftkeyboardHeight fires only for non-auto boxes. notifyEditBoxChanged fires on edits
	 * while the keyboard is open and on setEditBoxText. editBoxReturnText fires on an auto box's
	 * editor action, and dismissEditBox fires when the keyboard closes or fails to open.
	 */
	public interface EditBoxListener {
		void notifySoftkeyboardHeight(int height);
		void notifyEditBoxChanged(String text, int lineCount);
		void editBoxReturnText(String text, int lineCount);
		void dismissEditBox(String text, int lineCount);
	}

}

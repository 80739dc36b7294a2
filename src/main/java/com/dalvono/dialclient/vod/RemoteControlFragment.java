/*
 * Remote screen for the selected box. onCreateView binds the arrows, OK and voice buttons to their
 * own listener classes, and the remaining keys to onClick, where power and reboot first pass a
 * yes/no prompt. Named commands go out on new threads through sendCommand, which also updates
 * lastCommand and lastCommandLabel, and refresh lists the stored phrases for that command. Adding
 * a phrase takes two steps: RemoteVoiceRecordConfirmListener sets addingVoiceCommand and
 * pendingCommand, and onActivityResult reads and clears that flag to choose between saving a
 * phrase and running one. The listener classes hold this fragment as owner and write its
 * package-private fields directly.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChannelAdapter;
import com.dalvono.dialclient.adapter.VoicePhraseAdapter;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;
import com.dalvono.dialclient.utils.RemoteKeySender;

import java.util.ArrayList;

/**
 * Remote-control screen: keys, power and reboot, and voice commands, with the list of voice
 * phrases stored for the last command sent.
 */
public class RemoteControlFragment extends Fragment implements View.OnClickListener {

	/**
	 * Replaced on every voice button tap by RemoteVoiceButtonListener; nothing in this class reads
	 * it back.
	 */
	ActivityLogTask activityReporter;
	/**
	 * BoxManager singleton set in onCreateView; listeners read the selected box through it.
	 */
	BoxManager appData;
	/** Set while the next recognised phrase is to be stored for pendingCommand. */
	boolean addingVoiceCommand = false;
	/**
	 * Copied from lastCommand when the add-phrase prompt is confirmed, so a later sendCommand does
	 * not change where the recognised phrase is saved.
	 */
	String pendingCommand;
	/** The last command sent with sendCommand, and the name it is shown under. */
	private String lastCommand = "standby";
	/**
	 * Starts as the standby label; sendCommand overwrites it with the raw command text when the
	 * command changes, and RemoteStandbyConfirmListener restores the standby label.
	 */
	String lastCommandLabel = "Tắt/Mở";

	/**
	 * Phrase store for refresh and runVoiceCommand; a new one is made for each view.
	 */
	private VoiceControlDbHelper voiceControl;
	private TextView voiceTitle;
	private ListView voiceList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_remote_control, container, false);
		appData = BoxManager.getInstance();
		// Must exist before onActivityCreated, which calls refresh, and refresh reads it.
		voiceControl = new VoiceControlDbHelper(getActivity());

		view.findViewById(R.id.btnUp).setOnClickListener(new UpButtonListener(this));
		view.findViewById(R.id.btnDown).setOnClickListener(new DownButtonListener(this));
		view.findViewById(R.id.btnLeft).setOnClickListener(new LeftButtonListener(this));
		view.findViewById(R.id.btnRight).setOnClickListener(new RightButtonListener(this));
		view.findViewById(R.id.btnOK).setOnClickListener(new OkButtonListener(this));
		// Only these keys reach onClick; the arrows, OK and voice buttons have their own
		// listeners.
		int[] keys = { R.id.btnHome, R.id.btnBack, R.id.btnRev, R.id.btnPlay,
				R.id.btnPause, R.id.btnStop, R.id.btnFwd, R.id.btnPower, R.id.btnReboot };
		for (int id : keys) {
			view.findViewById(id).setOnClickListener(this);
		}
		view.findViewById(R.id.btnVoice).setOnClickListener(new RemoteVoiceButtonListener(this));

		// A tap on the title reloads the phrase list; a long press adds a phrase.
		voiceTitle = (TextView) view.findViewById(R.id.remote_voice_title);
		voiceTitle.setOnClickListener(new RemoteVoiceTitleClickListener(this));
		voiceTitle.setOnLongClickListener(new RemoteLongClickListener(this));
		view.findViewById(R.id.imageviewreload).setOnClickListener(new ReloadClickListener(this));
		voiceList = (ListView) view.findViewById(R.id.listView_remote_control);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so voiceTitle and voiceList are already bound; on first display
		// it lists phrases for the default standby command.
		refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPower:
			confirm("Bạn có muốn tắt/mở box?", new RemoteStandbyConfirmListener(this));
			break;
		case R.id.btnReboot:
			confirm("Bạn có muốn khởi động lại box?", new RebootConfirmListener(this));
			break;
		default:
			// Home, Back, rewind, play, pause, stop and forward: RemoteKeySender maps the id.
			pressKey(v.getId(), null);
		}
	}

	/**
	 * Sends the key to the box as a raw frame, off the UI thread; the key name is not sent.
	 */
	final void pressKey(final int id, String key) {
		// sendKey runs on a new thread, so onClick returns at once; every press gets its own
		// sender and thread.
		final RemoteKeySender sender = new RemoteKeySender();
		new Thread(new Runnable() {
			public void run() {
				sender.sendKey(id, new byte[0]);
			}
		}).start();
	}

	/**
	 * Sends a named command (type 13) on its own thread and remembers it as the last command.
	 */
	final void sendCommand(String command) {
		// Only a changed command resets the label, so resending the same command keeps a label set
		// elsewhere, such as the standby label.
		if (!command.equals(lastCommand)) {
			lastCommand = command;
			lastCommandLabel = command;
		}
		// The runnable gets the command passed in now, not whatever lastCommand holds later.
		new Thread(new RemoteCommandRunnable(this, command)).start();
	}

	/**
	 * Shows the voice phrases stored for the last command.
	 */
	final void refresh() {
		// The title shows the label, but the lookup uses lastCommand itself.
		voiceTitle.setText(getString(R.string.voice_control) + ": " + lastCommandLabel);
		voiceList.setAdapter(new VoicePhraseAdapter(voiceControl.findStandbyByValue(lastCommand), getActivity()));
	}

	/**
	 * Offers to record a new voice phrase for the last command.
	 */
	final void onRemoteLongClick() {
		// The positive button starts with a null listener and is replaced after show, because
		// AlertDialog builds its buttons only when shown. The replacement is a View listener, so
		// the dialog no longer closes by itself.
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.voice_control))
				.setMessage(getString(R.string.add_voice_control) + " \"" + lastCommandLabel + "\"?")
				.setPositiveButton(getString(R.string.title_yes), null)
				.setNegativeButton(getString(R.string.title_no), new RemoteDialogDismissListener(this))
				.create();
		dialog.show();
		// lastCommand is captured now and later becomes pendingCommand.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
				new RemoteVoiceRecordConfirmListener(this, dialog, lastCommand));
	}

	final void startVoiceRecognition() {
		// Request code 1 below is the one onActivityResult accepts; recognition language is fixed
		// to vi-VN.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
		try {
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			// Nothing else changes here, so flags set by the caller after this call are still set.
			Toast.makeText(getActivity(), "Opps! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes get only the superclass handling.
		if (requestCode != 1) {
			return;
		}
		// Read before it is cleared, so this result still counts as adding mode.
		boolean adding = addingVoiceCommand;
		// Each recognition result ends adding mode, whatever the answer to the prompt below.
		addingVoiceCommand = false;
		// A cancelled recognizer can return no data, hence the null check before reading results.
		ArrayList<String> text = data == null ? null
				: data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		if (resultCode != Activity.RESULT_OK || text == null || text.isEmpty()) {
			return;
		}
		// Only the top recognition result is used.
		String phrase = text.get(0).trim();
		if (adding) {
			// Stored upper-cased, the way getStandbyValue compares.
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.outapp_title))
					.setMessage(getString(R.string.addvoice_accep_title) + "\" " + phrase + " \"?")
					.setPositiveButton(getString(R.string.title_yes),
							new RemoteVoicePhraseSaveListener(this, pendingCommand, phrase.toUpperCase()))
					.setNegativeButton(getString(R.string.title_no), new RemoteDialogDismissListener(this))
					.show();
		} else {
			runVoiceCommand(phrase);
		}
	}

	/**
	 * A stored power phrase sends its command after a confirmation; phrases stored for channels are
	 * offered in a list; a bare number switches to that channel; anything else is searched on the
	 * box.
	 */
	private void runVoiceCommand(String phrase) {
		// The value returned is a command string that is sent as is.
		String value = voiceControl.getStandbyValue(phrase);
		// "1" is what getStandbyValue returns when no phrase matches.
		if (!value.equals("1")) {
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.voice_control))
					.setMessage("\"" + phrase + "\"")
					.setPositiveButton(getString(R.string.accept), new RemoteVoiceCommandSendListener(this, value))
					.setNegativeButton(getString(R.string.cancel), new RemoteDialogDismissListener(this))
					.show();
			return;
		}
		// Channel records matching the phrase; ChannelAdapter shows them and
		// PickItemDialogListener handles the pick.
		ArrayList commands = voiceControl.findCommands(phrase);
		if (commands.size() > 0) {
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.voice_control))
					.setAdapter(new ChannelAdapter(getActivity(), commands), new PickItemDialogListener(this, commands))
					.setNegativeButton(getString(R.string.cancel), new RemoteDialogDismissListener(this))
					.show();
		} else if (phrase.matches("[0-9]{1,9}")) {
			// Example: "12" switches to channel 12, and "0012" also parses to 12. At most nine
			// digits pass the regex, so 999999999 is the largest value and parseInt stays within
			// int range.
			new Thread(new RemoteChannelSwitchRunnable(this, Integer.parseInt(phrase))).start();
		} else {
			// Any phrase that is not all digits, or is longer than nine digits, is searched here.
			new Thread(new RemoteBoxSearchRunnable(this, phrase)).start();
		}
	}

	/**
	 * Shared yes/no prompt for power and reboot; no always closes it through
	 * RemoteDialogDismissListener.
	 */
	private void confirm(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.outapp_title))
				.setMessage(message)
				.setPositiveButton(getString(R.string.title_yes), listener)
				.setNegativeButton(getString(R.string.title_no), new RemoteDialogDismissListener(this))
				.show();
	}
}

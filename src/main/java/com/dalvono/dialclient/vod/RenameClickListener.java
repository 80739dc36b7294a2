/*
 * Handles the rename button of SettingsFragment: it checks connectivity, normalises and validates
 * the typed name, and then either starts the rename through the fragment or shows an error. A
 * failed check shows the tverror view, and a name equal to the current one gets the overname
 * toast.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.regex.Pattern;

class RenameClickListener
  implements View.OnClickListener
{
  RenameClickListener(SettingsFragment settingsFragment)
  {
    this.fragment = settingsFragment;
  }

  public void onClick(View v)
  {
    // Without a connection the welcome screen is started, a toast is shown, and the rename is
    // abandoned.
    if (!this.fragment.isNetworkConnected())
    {
      Intent intent = new Intent(this.fragment.getActivity(), WelcomeActivity.class);
      this.fragment.getActivity().startActivity(intent);

      Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.internet_lost_connecttion), Toast.LENGTH_LONG).show();
      return;
    }
    // The fragment's busy flag is reset on each click that passes the connection check, before
    // validation.
    this.fragment.busy = false;
    String pendingName = this.fragment.nameInput.getText().toString();
   String name = BoxManager.getInstance().getBoxes()
			.get(BoxManager.getInstance().selectedPosition).getBoxName();
    

    // Newlines become spaces before validation, so "My\nBox" is accepted as "My Box", while a
    // trailing newline becomes a trailing space and fails.
    pendingName = pendingName.replace("\n", " ");

    // Only letters, digits and spaces are allowed (case-insensitive)
    Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
    // The class covers only a-z, so accented letters fail as well.
    boolean isValid = !pattern.matcher(pendingName).find();

    int length = pendingName.length();

    // Accepted names have 2 to 25 characters and no leading or trailing space. For example, "Box
    // 1" passes, while "B" and " Box" do not.
    if ((length >= 2) && (!pendingName.startsWith(" ")) && (!pendingName.endsWith(" ")) && (isValid) && (length <= 25))
    {
      // A name equal to the stored box name or to the shown label gets the overname toast
      // instead of a rename.
      if (!pendingName.equals(name))
      {
        if (!pendingName.equals(this.fragment.nameView.getText()))
        {
          // renameBox starts the change on another thread, so the error view is hidden at once,
          // not after the rename ends.
          this.fragment.renameBox(pendingName);
          ((TextView)this.fragment.getActivity().findViewById(R.id.tverror)).setVisibility(View.GONE);
        }
        else
        {
          ((TextView)this.fragment.getActivity().findViewById(R.id.tverror)).setVisibility(View.GONE);
          Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.overname), Toast.LENGTH_LONG).show();
        }
      }
      else
      {
        ((TextView)this.fragment.getActivity().findViewById(R.id.tverror)).setVisibility(View.GONE);
        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.overname), Toast.LENGTH_LONG).show();
      }
    }
    else {
      ((TextView)this.fragment.getActivity().findViewById(R.id.tverror)).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fragment whose views, busy flag and rename method this listener uses.
   */
  final SettingsFragment fragment;
}

package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.dalvono.dialclient.activity.LoginActivity;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.SportActivity;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.model.MenuEntry;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.MenuLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Iterator;

class SportMenuOpener implements Runnable
{
    final MenuFragment owner;
    private final ProgressDialog dialog;

    SportMenuOpener(MenuFragment fragment, ProgressDialog progressDialog)
    {
        owner = fragment;
        dialog = progressDialog;
    }

    @Override
    public void run()
    {
        int totalItems = 0;
        String sportMenuId = "";
        // With no menu sections, the TV menu is loaded for the selected box's customer id and an
        // analytics event is sent.
        if(owner.appController.getMenuSections().size() <= 0)
        {
            MenuLoader loader = new MenuLoader(owner.getActivity());
            loader.loadTvMenu(owner.appController.getBoxes().get(owner.appController.selectedPosition).getCustomerId());
            EasyTracker.getInstance(owner.getActivity()).send(MapBuilder.createEvent("Category", "SPORT", "Xem SPORT", null).build());
        } else
        {
            if(owner.appController.getMenuSections().size() > 0)
            {
            	// Dial state is reset, and the sport section id is set to "4", the same key matched
            	// against getId below.
            	BoxManager.getInstance().setSportPageIndex(0);
                owner.appController.setMaxDials(0);
                owner.appController.setSportSectionId("4");
                owner.appController.setSportSectionIndex(3);
                owner.appController.setWidth(-1);
                Iterator<ListResult> iterator = owner.appController.getItemLists().iterator();
                // The first pending result whose menu id is "4" wins; if none matches, the error
                // stays empty and the totalItems stays 0.
                do
                {
                	if(!iterator.hasNext())
                        break;
                    ListResult listResult = iterator.next();
                    if(listResult.getId().equals("4"))
                    { // Sport
                        sportMenuId = ((MenuEntry)listResult.getItems().get(0)).getId();
                        // A match needs at least one item; an empty or non-numeric totalItem leaves the
                        // totalItems at 0.
                        try {
                            totalItems = Integer.parseInt(((MenuEntry)listResult.getItems().get(0)).getTotalItem());
                        } catch (NumberFormatException e) {
                        }
                        break;
                    }
                } while(true);
                owner.appController.setLastError(sportMenuId);
                owner.appController.setLastCode(totalItems);
                // The dialog is dismissed before SportActivity starts, and this activity finishes,
                // so back does not return here.
                dialog.dismiss();
                Intent intent = new Intent(owner.getActivity(), SportActivity.class);
                owner.startActivity(intent);
                owner.getActivity().finish();
                return;
            }
            dialog.dismiss();
            Toast.makeText(owner.getActivity(), owner.getActivity().getResources().getString(R.string.lost_load_sport_submenu), Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(owner.getActivity(), LoginActivity.class);
            owner.startActivity(intent2);
            owner.getActivity().finish();
        }
    }
}

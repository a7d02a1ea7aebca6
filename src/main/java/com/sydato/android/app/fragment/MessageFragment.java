/*
 * Shows one stored message, marks it read when its view is built, and lets the user mark it unread
 * again from the overflow menu. onCreateView reads the guide from the arguments, opens the
 * database and binds the views, then calls refresh, which opens a session, loads the message named
 * in the arguments and fills the views. Only when that load succeeds does it register with the
 * event bus, save the read flag, cancel the message's notification, set RESULT_OK and post
 * MessagesUpdated. Each later MessagesUpdated event reruns refresh, including the one this
 * fragment posts itself. A missing message surfaces as MessageNotFoundException, which both
 * callers turn into a toast and finishing the activity.
 */
package com.sydato.android.app.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

import com.sydato.android.R;
import com.sydato.android.messaging.MessagesUpdated;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Message;
import com.sydato.persistence.MessageDao;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends GuideFragment {

    private GuidebookDatabase db;
    private MessageDao messageDao;
    private Guide guide;
    private Message message;

    private TextView textView;
    private TextView titleView;
    private TextView authorView;
    private DateTimeTextView timestamp;
    private ImageView authorImage;
    private RelativeLayout messageView;
    private ImageView chevronImageView;

    /**
     * Notification ids are ints, so the long message id is cast down; a value beyond the int range
     * wraps, e.g. 4294967301 (2^32 + 5) becomes 5.
     */
    private void cancelNotification(long id) {
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel((int) id);
    }

    /**
     * A null, empty or "null" URL hides the chevron and adds no click handler. Any other value
     * gets the theme's pressed-state background, and tapping the row opens the URL as a deep link.
     */
    private void configureClickListener(final String gbUrl) {
        if (gbUrl == null || gbUrl.isEmpty() || gbUrl.equals("null")) {
            chevronImageView.setVisibility(View.GONE);
            return;
        }

        chevronImageView.setVisibility(View.VISIBLE);

        messageView.setBackgroundResource(getSelectableItemBackgroundResource(getContext()));
        messageView.setOnClickListener((View v) -> UriLauncher.launchFromDeepLink(gbUrl, getContext()));
    }

    /**
     * Shared by both load paths: shows the error toast and closes the host activity.
     */
    private void failMessageNotFound() {
        Toast.makeText(getActivity(), "Message does not exist.", Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    /**
     * The author image is the logo.png stored in the guide's bundle, looked up by the guide's
     * product identifier.
     */
    private Bitmap getIcon() {
        return GuideBundleFactory.get(guide.getProductIdentifier(), getActivity()).getBitmap("logo.png");
    }

    /**
     * Message.fromBundle reads the message from the fragment arguments through the DAO. A null
     * result becomes MessageNotFoundException, so each caller handles a missing message in a
     * single catch.
     */
    private Message getMessage() {
        Message resultMessage = Message.fromBundle(getArguments(), messageDao);
        if (resultMessage == null) {
            throw new MessageNotFoundException();
        }
        return resultMessage;
    }

    /**
     * Resolves the theme attribute selectableItemBackground to a drawable resource id, falling
     * back to 0 when the theme does not define it. The TypedArray is recycled right after reading
     * because the framework pools these arrays.
     */
    private int getSelectableItemBackgroundResource(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{
                R.attr.selectableItemBackground
        });
        int result = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();

        return result;
    }

    /**
     * Saves the cleared read flag, sets RESULT_OK, closes the activity and posts MessagesUpdated.
     * It always returns true, so the menu press counts as handled.
     */
    private boolean markAsUnread() {
        message.setHasRead(false);
        messageDao.update(message);

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

        MessagesUpdated messagesUpdated = new MessagesUpdated();
        messagesUpdated.post();

        return true;
    }

    private void refresh() {
        // A new session and DAO are taken on every refresh, and messageDao must be set before
        // getMessage runs because getMessage passes it to Message.fromBundle.
        messageDao = db.newAppSession().getMessageDao();
        message = getMessage();
        textView.setText(message.getText());
        timestamp.setDate(message.getPostDate());
        authorView.setText(message.getAuthor());
        titleView.setText(message.getTitle());
        configureClickListener(message.getGbUrl());

        authorImage.setImageBitmap(getIcon());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The unread item is built in code and kept in the overflow menu; onOptionsItemSelected
        // matches it by R.id.unread.
        MenuItem unreadItem = menu.add(Menu.NONE, R.id.unread, Menu.NONE, R.string.MESSAGE_MARK_AS_UNREAD);
        MenuItemCompat.setShowAsAction(unreadItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);

        // The avatar menu is added only when the build has login enabled.
        if (Build.isLoginEnabled(getContext())) {
            inflater.inflate(R.menu.avatar_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // guide and db must be set before refresh, because refresh opens its session from db and
        // getIcon reads guide.
        guide = new GuideParams(getArguments()).getGuide();
        db = new GuidebookDatabase(getActivity());

        View view = inflater.inflate(R.layout.fragment_message, container, false);
        textView = (TextView) view.findViewById(R.id.text);
        timestamp = (DateTimeTextView) view.findViewById(R.id.timestamp);
        authorView = (TextView) view.findViewById(R.id.author);
        authorImage = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        messageView = (RelativeLayout) view.findViewById(R.id.messageView);
        chevronImageView = (ImageView) view.findViewById(R.id.chevronImageView);

        try {
            refresh();

            // Registration happens only after refresh succeeds, so a missing message never
            // subscribes this fragment to updates.
            EventBus.getDefault().register(this);
            // The read flag is written through the same DAO that refresh just created.
            message.setHasRead(true);
            messageDao.update(message);

            cancelNotification(message.getId());

            getActivity().setResult(Activity.RESULT_OK);

            MessagesUpdated messagesUpdated = new MessagesUpdated();
            messagesUpdated.post();
        } catch (MessageNotFoundException e) {
            failMessageNotFound();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so no more events reach this fragment after
        // its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because refresh writes to the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagesUpdated event) {
        try {
            refresh();
        } catch (MessageNotFoundException e) {
            failMessageNotFound();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.unread) {
            return markAsUnread();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Private unchecked signal passed only from getMessage to its two callers, onCreateView and
     * onEvent.
     */
    private static class MessageNotFoundException extends RuntimeException {
        MessageNotFoundException() {
            super("Message not found.");
        }
    }
}

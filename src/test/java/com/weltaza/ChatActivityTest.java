/*
 * Drives chat as a user would. An answer on the "can I" page is handed to chat through the share
 * button's intent and sent, then a typed message follows, and both appear in order. A second chat
 * instance shows the same messages, and an empty send adds nothing.
 */
package com.weltaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.weltaza.activity.MainActivity;
import com.weltaza.fragment.CanIFragment;
import com.weltaza.friendlychat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static ChatActivity openChat(Intent intent) {
        // setup runs create, start and resume, and the idle after it lets work posted to the main
        // looper run before the test reads the list.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Screens.idle();
        return chat;
    }

    private static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.messageEditText)).setText(message);
        chat.findViewById(R.id.sendButton).performClick();
    }

    @Test
    public void chatButtonHandsOverAnswerAndSentMessagesAppearInOrder() {
        MainActivity activity = Screens.start();
        View page = Screens.page(activity, CanIFragment.class);
        String answer = Screens.ask(page, "петь");
        page.findViewById(R.id.btnShareChat).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ChatActivity chat = openChat(intent);
        EditText field = chat.findViewById(R.id.messageEditText);
        assertEquals(answer, field.getText().toString());
        ListView list = chat.findViewById(R.id.messageListView);
        // Only growth is checked, because the list may already hold messages from earlier chats.
        int before = list.getAdapter().getCount();

        // The handed-over answer is sent as it stands in the field, so send is not used here.
        chat.findViewById(R.id.sendButton).performClick();
        send(chat, "Второе сообщение");

        assertEquals("", field.getText().toString());
        assertEquals(before + 2, list.getAdapter().getCount());
        assertEquals(answer, list.getAdapter().getItem(before));
        assertEquals("Второе сообщение", list.getAdapter().getItem(before + 1));
        // A fresh chat with no extra lists the same count, showing that messages come back from
        // the database rather than from the first chat's adapter.
        assertEquals(before + 2, openChat(new Intent()).<ListView>findViewById(R.id.messageListView).getAdapter().getCount());
    }

    @Test
    public void emptyMessageIsNotSent() {
        ChatActivity chat = openChat(new Intent());
        ListView list = chat.findViewById(R.id.messageListView);
        int before = list.getAdapter().getCount();

        send(chat, "");

        assertEquals(before, list.getAdapter().getCount());
    }
}

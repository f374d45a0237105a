// Stand-in for Tencent's TUIKit (not served): a panel shown under the chat input (faces, quick phrases).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

public class BaseInputFragment extends Fragment {
}

package com.jalvatec;

public final class R {
    public static final class array {
        public static final int listCallType=0x7f050000;
        public static final int listUrgency=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int complete=0x7f020000;
        public static final int deleteit=0x7f020001;
        public static final int down=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int phlogicon=0x7f020004;
        public static final int up=0x7f020005;
    }
    public static final class id {
        public static final int btDelete=0x7f080005;
        public static final int btSaveChanges=0x7f080004;
        public static final int btnAddNew=0x7f080008;
        public static final int edDueDate=0x7f080003;
        public static final int edNotes=0x7f080000;
        public static final int edNotesType=0x7f080001;
        public static final int edUrgency=0x7f080002;
        public static final int lbTitle=0x7f080007;
        public static final int mainLayout=0x7f080006;
        public static final int miphlogpaidfor=0x7f08000a;
        public static final int miphlogsetttings=0x7f080009;
    }
    public static final class layout {
        public static final int frmaftercall=0x7f030000;
        public static final int frmeditnotes=0x7f030001;
        public static final int frmsettings=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class menu {
        public static final int phlogmain_menu=0x7f070000;
        public static final int phlogmainfree_menu=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int btnDelete=0x7f06000e;
        public static final int btnSaveChanges=0x7f060003;
        public static final int callTypeOne=0x7f060007;
        public static final int callTypeThree=0x7f060009;
        public static final int callTypeTwo=0x7f060008;
        public static final int completeButtonDescription=0x7f060010;
        public static final int deleteButtonDescription=0x7f06000f;
        public static final int lbAfterCallTitle=0x7f060004;
        public static final int lbDateString=0x7f060001;
        public static final int lbEditNotesTitle=0x7f060005;
        public static final int lbNotesString=0x7f060002;
        public static final int promptCallType=0x7f060006;
        public static final int promptUrgency=0x7f06000a;
        public static final int urgencyOne=0x7f06000b;
        public static final int urgencyThree=0x7f06000d;
        public static final int urgencyTwo=0x7f06000c;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}

package com.zenletia.galtabex.dataPacket.media.mp3.ui;
